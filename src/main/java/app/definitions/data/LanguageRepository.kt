package app.definitions.data

import app.database.entity.LanguageEntity
import app.injection.PreferencesStore
import app.model.Language
import app.network.ArticleContentRepository
import app.quiz.data.LanguageDao
import app.repository.StatusDao
import javax.inject.Inject

class LanguageRepository @Inject constructor(
    restClient: ArticleContentRepository,
    val languagesDao: LanguageDao,
    val languageUtils: PreferencesStore
) : StatusDao {

    override suspend fun getAllStatuses(): List<Language> =
        languagesDao.getAll().map { Language(it.languageId, it.name, it.codeName) }

    /**
     * Both getters refresh the selection first, so the returned value reflects the current region.
     */
    override suspend fun isReady(): Boolean {
        updateLanguageSelection()
        return languageUtils.isDefaultLanguage
    }

    override suspend fun getStatusText(): String {
        updateLanguageSelection()
        return languageUtils.languageCode
    }

    /** Auto-select a language when the saved one doesn't match the region */
    suspend fun updateLanguageSelection(): Boolean {
        val region = languageUtils.deviceLanguageCode
        // saveLanguage stores the chosen language's code name through setLanguageId, which
        // languageId reads back, so it is matched by code name, not looked up as an id.
        val selectedLanguage = getAllStatuses().firstOrNull { it.codeName == languageUtils.languageId }

        // Returning early when the saved language already matches the region leaves the stored
        // selection and the ready flag untouched.
        if (region == selectedLanguage?.codeName) return false

        val languages = getAllStatuses()
        val language: Language = languages
            .firstOrNull { it.codeName == region } // select your region
            ?: languages.first { it.id == languageUtils.defaultLanguageId } // accept default

        saveLanguage(language)
        // Ready is false only when a non-"en" region has its own language; "en" or an unmatched
        // region counts as ready.
        languageUtils.isDefaultLanguage = !(region != "en" && languages.firstOrNull { it.codeName == region } != null)

        return true
    }

    suspend fun saveLanguage(language: Language) {
        languageUtils.setLanguageCodeName(language.id)
        languageUtils.setLanguageId(language.codeName)
        languageUtils.languageCode = language.codeName

        // The preference fields are written before the row is inserted.
        languagesDao.insert(LanguageEntity(language.id, language.codeName, language.name))
    }
}
