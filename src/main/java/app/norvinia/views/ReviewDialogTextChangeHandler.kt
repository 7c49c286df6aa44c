/*
 * Copies each edited comment string into the shared textEdit state that the submit action reads.
 */
package app.norvinia.views

internal class ReviewDialogTextChangeHandler(private val textEdit: androidx.compose.runtime.MutableState<kotlin.String>) : (kotlin.String) -> kotlin.Unit {

    override fun invoke(newText: kotlin.String): kotlin.Unit {
        textEdit.value = newText
    }
}
