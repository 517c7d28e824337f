package app.rules.ui

/** Error retry action that does nothing. */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
