/*
 * Fetches quiz content for one language from either a middleware API or a REST API, parses it into
 * Quiz models, and replaces the locally stored quiz, question, answer, entry point and app link
 * rows for that language. findRecords is the only method that writes; the other methods read back
 * rows it stores, keyed by the language code or by ids built from it. Every stored id ends with
 * the language code, so rows for different languages sit side by side. Entry point and app link
 * rows are cleared before the mapping loop and inserted inside it, while quiz rows are cleared
 * only after the loop, just before the bulk inserts.
 */
package app.definitions.data

import app.rules.parseQuizCards
import app.database.entity.AnswerEntity
import app.database.entity.AppLinkDataEntity
import app.database.entity.EntryPointDataEntity
import app.database.entity.QuestionEntity
import app.database.entity.QuizEntity
import mapper.toCourseDetail as toQuiz
import app.model.AppLinkData
import app.model.EntryPointData
import app.model.Quiz
import app.model.Quiz.Difficulty
import app.model.Quiz.QuizType
import app.network.ArticleContentRepository
import app.network.QueryUrlUtils.buildQueryUrl
import app.network.QueryUrlUtils.encodeBase64AndLog
import app.quiz.data.AnswerDao
import app.quiz.data.ConfigDao as AppLinkDataDao
import app.quiz.data.ItemDao as EntryPointDataDao
import app.quiz.data.QuestionDao2 as QuestionDao
import app.quiz.data.QuizDao3 as QuizDao
import app.repository.RecordDao
import javax.inject.Inject

class QuizRepositoryImpl @Inject constructor(
    private val restClient: ArticleContentRepository,
    private val quizDao: QuizDao,
    private val questionDao: QuestionDao,
    private val answerDao: AnswerDao,
    private val entryPointDao: EntryPointDataDao,
    private val appLinkDataDao: AppLinkDataDao
) : RecordDao {

    /**
     * ensureRecordState is used as the language code throughout: it filters both fetches, tags
     * every entity and scopes each delete.
     */
    override suspend fun findRecords(ensureRecordState: String): List<Quiz> {
        // Both fetches choose the middleware or REST route by the same flag; the middleware route
        // encodes a query URL built from the same filters that the REST call passes as plain
        // arguments.
        val regularRecords = if (restClient.middlewareEnabled) {
            restClient.middlewareApi.fetchTertiary(
                encodeBase64AndLog(
                    buildQueryUrl(
                        queryParameters = listOf(
                            "system.type" to "quiz_content_page",
                            "depth" to "3",
                            "language" to ensureRecordState,
                            "system.workflow_step" to "published"
                        ),
                        "YOUR_PROJECT_ID/items/"
                    )
                )
            )
        } else {
            restClient.restApi.getItemsTypeLang2(
                "quiz_content_page",
                "3",
                ensureRecordState,
                "published"
            )
        }.parseQuizCards(ensureRecordState)

        // Bonus content is a second request, with depth 5, narrowed to one codename, content type
        // and collection.
        val bonusRecords = if (restClient.middlewareEnabled) {
            restClient.middlewareApi.fetchTertiaryAlt(
                encodeBase64AndLog(
                    buildQueryUrl(
                        queryParameters = listOf(
                            "language" to ensureRecordState,
                            "depth" to "5",
                            "system.codename[in]" to "rog_app___feature_quiz_page",
                            "system.type" to "content_page_randa",
                            "system.collection" to "randa",
                            "system.workflow_step" to "published"
                        ),
                        "YOUR_PROJECT_ID/items/"
                    )
                )
            )
        } else {
            // This path requests the "published" workflow step, as the middleware path does.
            restClient.restApi.getItemsByCodenames(
                ensureRecordState,
                "5",
                "rog_app___feature_quiz_page",
                "content_page_randa",
                "randa",
                "published"
            )
        }.parseQuizCards(ensureRecordState)

        // Regular quizzes come first in the returned list, followed by bonus quizzes.
        val allRecords = regularRecords + bonusRecords

        val quizEntities = mutableListOf<QuizEntity>()
        val questionEntities = mutableListOf<QuestionEntity>()
        val answerEntities = mutableListOf<AnswerEntity>()

        // These rows are removed before the loop, so a bonus quiz with no entry point or app link
        // data leaves none of that data stored for this language.
        entryPointDao.deleteByLanguage(ensureRecordState)
        appLinkDataDao.deleteById(ensureRecordState)

        // A regular quiz gets the id "<difficulty name>_<language>", e.g. a difficulty named EASY
        // in "en" gives "EASY_en", so two regular quizzes of the same difficulty share an id; its
        // difficulty is stored as the enum ordinal, which insertRecord later queries by.
        allRecords.forEach { quiz ->
            val quizEntity = when (val quizType = quiz.type) {
                is QuizType.Regular -> QuizEntity(
                    id = "${quizType.difficulty.name}_$ensureRecordState",
                    difficulty = quizType.difficulty.ordinal,
                    type = QuizEntity.QuizType.REGULAR,
                    languageCode = ensureRecordState
                )

                // Bonus is matched by equality rather than type check; its id is the class's
                // simple name plus the language, difficulty stays null and the stored type is
                // FEATURE, which findRecord queries for.
                QuizType.Bonus -> QuizEntity(
                    id = "${quizType.javaClass.simpleName}_$ensureRecordState",
                    difficulty = null,
                    type = QuizEntity.QuizType.FEATURE,
                    languageCode = ensureRecordState
                )
            }
            quizEntities.add(quizEntity)

            // Question ids append the language to the parsed id, e.g. question "q1" in "en"
            // becomes "q1_en", and quizId links each question to the entity built above.
            quiz.questions.forEach { question ->
                val questionEntity = QuestionEntity(
                    id = "${question.id}_$ensureRecordState",
                    quizId = quizEntity.id,
                    question = question.question,
                    languageCode = ensureRecordState,
                    explanation = question.explanation,
                    url = question.url
                )
                questionEntities.add(questionEntity)

                // Answer ids append the answer's own id to the question id, so answer "a2" under
                // "q1_en" becomes "q1_en_a2".
                val entities = question.answers.map { answer ->
                    AnswerEntity(
                        answerId = "${questionEntity.id}_${answer.id}",
                        questionId = questionEntity.id,
                        answer = answer.answer,
                        isCorrect = answer.isCorrectAnswer,
                        languageCode = ensureRecordState
                    )
                }
                answerEntities.addAll(entities)
            }

            // Only bonus quizzes carry entry point and app link data
            if (quiz.type is QuizType.Bonus) {
                // Both entryPointId and featuredQuizId take the quiz id, and the row is inserted
                // immediately rather than collected like the quiz rows.
                quiz.entryPointData?.let { entryPointData ->
                    entryPointDao.insert(
                        EntryPointDataEntity(
                            entryPointId = quizEntity.id,
                            featuredQuizId = quizEntity.id,
                            title = entryPointData.title,
                            subTitle = entryPointData.subTitle,
                            backgroundImageUrl = entryPointData.backgroundImageUrl,
                            logoUrl = entryPointData.logoUrl,
                            languageId = ensureRecordState
                        )
                    )
                }

                quiz.appLinkData?.let { appLinkData ->
                    appLinkDataDao.insert(
                        AppLinkDataEntity(
                            appLinkId = quizEntity.id,
                            featuredQuizId = quizEntity.id,
                            name = appLinkData.name,
                            iconUrl = appLinkData.iconUrl,
                            playStoreLink = appLinkData.playStoreLink,
                            languageId = ensureRecordState
                        )
                    )
                }
            }
        }

        // Only quiz rows are deleted here; question and answer rows are inserted without a
        // matching delete in this method.
        quizDao.deleteByLanguage(ensureRecordState)
        // Quizzes go in before questions, and questions before answers, matching the quizId and
        // questionId links between them.
        quizDao.insertAll(quizEntities)
        questionDao.insertAll(questionEntities)
        answerDao.insertAll(answerEntities)

        return allRecords
    }

    /**
     * The id is passed to findByLanguage, so callers supply a language code; only the four display
     * fields are copied to the model.
     */
    override suspend fun findRecordById(id: String): EntryPointData =
        entryPointDao.findByLanguage(id).let { entity ->
            EntryPointData(
                title = entity.title,
                subTitle = entity.subTitle,
                backgroundImageUrl = entity.backgroundImageUrl,
                logoUrl = entity.logoUrl
            )
        }

    /**
     * The counts are checked in order and stop at the first zero; entry point and app link rows
     * are not considered.
     */
    override suspend fun existsRecord(ensureRecordState: String): Boolean {
        return quizDao.countByLanguage(ensureRecordState) > 0 &&
                questionDao.countByLanguageCode(ensureRecordState) > 0 &&
                answerDao.countByLanguage(ensureRecordState) > 0
    }

    /**
     * The language code is the lookup key for findById, matching the key deleteById clears in
     * findRecords.
     */
    override suspend fun getRecordSummary(ensureRecordState: String): AppLinkData =
        appLinkDataDao.findById(ensureRecordState).let { entity ->
            AppLinkData(
                name = entity.name,
                iconUrl = entity.iconUrl,
                playStoreLink = entity.playStoreLink
            )
        }

    /**
     * Looks up the quiz by the difficulty ordinal findRecords stored and maps it with the given
     * index.
     */
    override suspend fun insertRecord(difficulty: Difficulty, index: Int, ensureRecordState: String): Quiz =
        quizDao.getByDifficultyAndLanguage(difficulty.ordinal, ensureRecordState).toQuiz(index)

    /**
     * Reads the FEATURE quiz for the language, the type findRecords gives to bonus quizzes.
     */
    override suspend fun findRecord(index: Int, languageCode: String): Quiz =
        quizDao.getByTypeAndLanguage(QuizEntity.QuizType.FEATURE, languageCode).toQuiz(index)
}
