package ca.renbedor.app.helper.extensions

/**
 * Runs the block only when both values are non-null, and returns its result; null otherwise.
 */
inline fun <A : Any, B : Any, R> multiLet(first: A?, second: B?, block: (A, B) -> R): R? =
    if (first != null && second != null) block(first, second) else null

/**
 * Receiver form of [multiLet]: the receiver is the first value.
 */
@JvmName("multiLetReceiver")
inline fun <A : Any, B : Any, R> A?.multiLet(second: B?, block: (A, B) -> R): R? =
    multiLet(this, second, block)
