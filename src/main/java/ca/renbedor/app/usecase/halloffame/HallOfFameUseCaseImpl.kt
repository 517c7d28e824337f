/*
 * Builds the course hall of fame section in the user's current language. The locale stream drives
 * the repository stream, so every locale emission rebuilds the list. The two private extensions
 * choose the English or French field of each item.
 */
package ca.renbedor.app.usecase.halloffame

import ca.renbedor.app.model.HallOfFameItem
import ca.renbedor.app.model.Locale
import ca.renbedor.app.repository.HallOfFameRepository
import ca.renbedor.app.usecase.locale.LocaleUseCase

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

class HallOfFameUseCaseImpl(
    private val hallOfFameRepository: HallOfFameRepository,
    private val localeUseCase: LocaleUseCase
) : HallOfFameUseCase {
    /**
     * switchMap drops the previous repository subscription on each new locale. mapData converts
     * only the data of each DataState, with one view item per repository item, in the same order.
     */
    override fun courseSection(): Publisher<DataState<CourseHallOfFameSectionViewData, Throwable>> = localeUseCase.currentLocale().switchMap { locale ->
        hallOfFameRepository.hallOfFameCourseItems().mapData { data ->
            CourseHallOfFameSectionViewData(
                items = data.items.map {
                    CourseHallOfFameItemViewData(
                        imageUrl = it.image(locale),
                        title = it.name(locale)
                    )
                }
            )
        }
    }
}

/**
 * The when covers only EN and FR, one branch each.
 */
private fun HallOfFameItem.image(locale: Locale): String = when (locale) {
    Locale.EN -> imageEn
    Locale.FR -> imageFr
}

/**
 * Follows the same locale rule as image, using the name fields.
 */
private fun HallOfFameItem.name(locale: Locale): String = when (locale) {
    Locale.EN -> nameEn
    Locale.FR -> nameFr
}
