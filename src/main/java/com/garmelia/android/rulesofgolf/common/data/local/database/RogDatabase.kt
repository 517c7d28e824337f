/*
 * Abstract Room database that declares one argument-free accessor for each DAO. Room generates the
 * concrete class and implements each accessor. Callers hold a database instance and ask it for the
 * DAO they need. None of these functions carries state or depends on call order, so any accessor
 * can be called at any time on a built instance.
 */
package com.garmelia.android.rulesofgolf.common.data.local.database

import androidx.room.RoomDatabase
import app.quiz.data.AnswerDao
import app.quiz.data.AnswerDao2
import app.quiz.data.ConfigDao
import app.quiz.data.DefinitionDao
import app.quiz.data.DefinitionDao2
import app.quiz.data.DefinitionLinkDao
import app.quiz.data.ItemDao
import app.quiz.data.LanguageDao
import app.quiz.data.LinkDao
import app.quiz.data.LinkDao2
import app.quiz.data.LocalizedTextDao
import app.quiz.data.PageDao
import app.quiz.data.PhraseDao
import app.quiz.data.QuestionDao
import app.quiz.data.QuestionDao2
import app.quiz.data.QuizDao
import app.quiz.data.QuizDao2
import app.quiz.data.QuizDao3
import app.quiz.data.ScoreDao
import app.quiz.data.TermDao

/**
 * The SDK's content database (rules, definitions, quizzes, visual search, videos, texts). It is
 * first copied from the bundled asset RulesOfGolf2022Db.db and then kept up to date by the sync
 * work. RogDatabase_Impl holds the schema and builds each DAO once.
 */
abstract class RogDatabase : RoomDatabase() {
    /** Quiz answers. */
    abstract fun answerDao(): AnswerDao

    /** Visual search diagram carousels. */
    abstract fun answerDao2(): AnswerDao2

    /** App links of featured quizzes. */
    abstract fun configDao(): ConfigDao

    /** Video thumbnails. */
    abstract fun definitionDao(): DefinitionDao

    /** Definitions. */
    abstract fun definitionDao2(): DefinitionDao2

    /** Links of definitions. */
    abstract fun definitionLinkDao(): DefinitionLinkDao

    /** Entry points of featured quizzes. */
    abstract fun itemDao(): ItemDao

    /**
     * Returns the LanguageDao. Like the other accessors it has no body here, so Room supplies it,
     * and it can only be reached through a built database instance.
     */
    abstract fun languageDao(): LanguageDao

    /** Video infos. */
    abstract fun linkDao(): LinkDao

    /** Links of rules and definitions. */
    abstract fun linkDao2(): LinkDao2

    /** Rules. */
    abstract fun localizedTextDao(): LocalizedTextDao

    /** Video sections. */
    abstract fun pageDao(): PageDao

    /** Visual search content pages. */
    abstract fun phraseDao(): PhraseDao

    /** Translations. */
    abstract fun questionDao(): QuestionDao

    /** Quiz questions. */
    abstract fun questionDao2(): QuestionDao2

    /** Diagrams. */
    abstract fun quizDao(): QuizDao

    /** Visual search sub-items. */
    abstract fun quizDao2(): QuizDao2

    /** Quizzes. */
    abstract fun quizDao3(): QuizDao3

    /** Rules with their links. */
    abstract fun scoreDao(): ScoreDao

    /** Visual search annotations. */
    abstract fun termDao(): TermDao
}
