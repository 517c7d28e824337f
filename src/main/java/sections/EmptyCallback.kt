/*
 * A shared function object that does nothing when invoked.
 */
package sections

internal object EmptyCallback:()->Unit {
    override fun invoke(){

            }
}
