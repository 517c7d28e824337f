package app.model

/**
 * A rule screen's content: the rules, the diagrams and videos of their dynamic content, and the
 * rules before and after them.
 */
data class RulesContent(
    val rules: List<Rule>,
    val diagrams: List<DiagramCarousel>,
    val videos: List<VideoInfo>,
    val nextRule: Rule?,
    val previousRule: Rule?
)
