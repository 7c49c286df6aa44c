package app.norvinia

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class GameActivity : ComponentActivity() {

    @Composable
    fun PreviewGameDetails() {
        TopLayoutOfGameHorizontal()
    }

    /**
     * Kept in a ViewModel so these values survive configuration changes; each is Compose state, so
     * assigning recomposes readers.
     */
    class Mutables : ViewModel() {
        /**
         * Double-specific state avoids boxing.
         */
        var reviewStars by mutableDoubleStateOf(0.0)
        var isVertical by mutableStateOf(true) //por defecto true
        var viewMediaIndex by mutableStateOf(0)
        var viewMediaVideo by mutableStateOf(false)
        var showMedia: Boolean by mutableStateOf(false)
    }
}
