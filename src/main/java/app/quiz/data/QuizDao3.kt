/*
 * Quiz storage per language. Count, delete and both getters match the language code as a LIKE
 * pattern, and each getter returns a single quiz with its questions and answers.
 */
package app.quiz.data

import app.database.entity.QuizEntity
import app.model2.QuizWithQuestions

/**
 * The quizzes of each language, read with their questions and answers.
 */
interface QuizDao3 {
    fun insertAll(entities: List<QuizEntity>)

    fun deleteByLanguage(languageCode: String)

    fun countByLanguage(languageCode: String): Int

    /**
     * Difficulty is stored by its ordinal.
     */
    fun getByDifficultyAndLanguage(difficulty: Int, languageCode: String): QuizWithQuestions

    fun getByTypeAndLanguage(type: QuizEntity.QuizType, languageCode: String): QuizWithQuestions
}
