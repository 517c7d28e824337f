/*
 * Checks the prepackaged content database without a component: ProvideDatabaseFactory opens it
 * from the application context, and each DAO factory receives that one instance through a
 * Provider. The queries then read French rule titles, an English quiz, and French label texts, all
 * from the shipped asset.
 */
package com.garmelia.android.rulesofgolf.common.data.local.database

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di2.CacheModule
import app.di2.LocalizedTextDaoFactory
import app.di2.ProvideDatabaseFactory
import app.di2.QuestionDaoFactory
import app.di2.QuizDao3Factory
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Start-up data: the content database the SDK opens is copied from the shipped asset,
 * passes Room's schema check and serves rules, a quiz and the texts of each language.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RogDatabaseAssetTest {

    @Test
    fun preFilledDatabaseServesEachLanguage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val cacheModule = CacheModule()
        val database = ProvideDatabaseFactory(cacheModule, Provider { context }).get()
        // Wrapping the single opened database in a Provider makes all three DAO factories share
        // that one instance.
        val databaseProvider = Provider { database }

        val rules = LocalizedTextDaoFactory(cacheModule, databaseProvider).get()
        assertTrue(rules.getAllByLanguage("fr").any { it.codeName == "rule_2" && it.title == "Le parcours" })

        val quiz = QuizDao3Factory(cacheModule, databaseProvider).get().getByDifficultyAndLanguage(0, "en")
        assertTrue(quiz.questionsWithAnswers.isNotEmpty())
        // Each question needs exactly one answer marked correct; a question with none or with two
        // fails the count.
        quiz.questionsWithAnswers.forEach { question ->
            assertEquals(1, question.answers.count { it.isCorrect })
        }

        // The texts are looked up by a question key plus language, and one of them must carry the
        // French browse title.
        val texts = QuestionDaoFactory(cacheModule, databaseProvider).get()
            .findForQuestion("future_workshops_browse_labels", "fr")
        assertTrue(texts.any { it.key == "browse_title" && it.value == "Règles" })
    }
}
