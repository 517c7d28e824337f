package app.repository;

import app.model.DiagramCarousel;
import app.model.DiagramInfo;
import app.model.Edition;
import app.model.Link2;
import app.model.Rule;
import app.model.RuleType;
import app.model.VideoInfo;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Suspend rule queries: most return Rule lists or single rules filtered by id, edition, rule type
 * and language, while a few return diagram, link or video data for an id. Each method's Object
 * return carries either its result or Kotlin's suspension marker.
 */
public interface QueryDao {
    Object queryByType(Edition edition, String language, Continuation<? super List<Rule>> continuation);

    Object queryByKind(RuleType ruleType, String id, String language, Continuation<? super List<Rule>> continuation);

    /**
     * Its parameter order differs from queryByKind, with id first and the rule type last, so
     * arguments must not be passed in queryByKind's order.
     */
    Object queryByTypeAndKind(String id, Edition edition, String language, RuleType ruleType, Continuation<? super List<Rule>> continuation);

    Object findLatest(String id, String language, Continuation<? super Rule> continuation);

    /**
     * Unlike most queries here it takes no language, and it yields a Link2.
     */
    Object queryDetail(String id, Continuation<? super Link2> continuation);

    Object queryFiltered(String id, boolean enabled, String language, Continuation<? super List<Rule>> continuation);

    /**
     * Looks up diagram info by a list of names rather than by a single id.
     */
    Object queryByNames(List<String> names, String language, Continuation<? super List<DiagramInfo>> continuation);

    Object queryRange(String id, String language, Continuation<? super List<Rule>> continuation);

    /**
     * Takes no language and returns every matching Rule for the id.
     */
    Object findMany(String id, Continuation<? super List<Rule>> continuation);

    Object findOne(String id, String language, Continuation<? super Rule> continuation);

    Object queryAll(String id, Continuation<? super List<Rule>> continuation);

    Object findDetail(String id, String language, Continuation<? super DiagramCarousel> continuation);

    Object queryOne(String id, String language, Continuation<? super VideoInfo> continuation);
}
