/*
 * Renders the search tab as a Compose screen: a rounded search bar above a body that shows one of
 * several states. Show gives the controller its focus requester, text input service, context and
 * remembered state holders, then calls loadView, so the controller can change what is shown by
 * writing to those state objects. The keyboard's search action and the round button both pass the
 * typed text to controller.searchAgain. The body shows, in priority order, a nothing-found
 * message, a load error with retry, a spinner, or the controller's Android view. A coroutine
 * watches the shared pager and, on page 4, focuses the field and clears the loading flag.
 */
package app.norvinia.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.norvinia.MainActivityNorvinia
import app.norvinia.tabs.controllers.SearchTabController
import app.norvinia.util.Style
import app.norvinia.views.ErrorLoadGames
import com.pelreno.lemuroid.R

/**
 * Holds no state of its own; all screen state lives in the remembered values inside Show and in
 * the controller passed to it.
 */
class SearchTab {

    /**
     * Runs again on every recomposition, so the controller assignments and the loadView call below
     * repeat each time Show recomposes.
     */
    @Composable
    fun Show(controller: SearchTabController) {
        val context = LocalContext.current
        // Holds the typed text locally, starting empty; the controller only sees the text when a
        // search is submitted.
        val searchTerm = remember { mutableStateOf(TextFieldValue("")) }
        val focusRequester = remember { FocusRequester() }
        // Assigned before the text field below reads it with a non-null assertion, so that
        // assertion holds during this composition.
        controller.focusRequester = focusRequester
        controller.inputService = LocalTextInputService.current
        controller.context = LocalContext.current
        // Replaces the controller's holder with one remembered here, seeded from the old value on
        // first composition; later recompositions reuse the same object, so writes from the
        // controller trigger recomposition of this screen.
        controller.gamePagination.errorVisible = remember { mutableStateOf(controller.gamePagination.errorVisible.value) }
        // Same pattern as above: the first composition copies the current flag, and later passes
        // keep the remembered holder.
        controller.nothingFound = remember { mutableStateOf(controller.nothingFound.value) }
        // Runs after the assignments above, so the controller already holds this composition's
        // focus requester, input service, context and state holders when it is called.
        controller.loadView(context)

        // 19dp is half of the bar's 38dp height, so the clip gives the bar fully rounded ends.
        val rounded = 19.dp
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 6.dp, vertical = 8.dp)
                    .fillMaxWidth()
                    .height(38.dp)
                    .clip(RoundedCornerShape(rounded))
                    .background(color = Style.Color.background3),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) gives the field all the row width left after the fixed-size
                    // search button.
                    BasicTextField(
                        value = searchTerm.value,
                        onValueChange = { searchTerm.value = it },
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .focusRequester(controller.focusRequester!!),
                        textStyle = LocalTextStyle.current.copy(
                            color = Style.Color.textColor,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            baselineShift = BaselineShift.None
                        ),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Companion.Search),
                        keyboardActions = KeyboardActions {
                            // The IME search action submits the raw text, the same call the round
                            // button makes.
                            controller.searchAgain(searchTerm.value.text)
                        },
                        singleLine = true,
                        decorationBox = { innerTextField ->
                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Column(modifier = Modifier) {
                                }
                                Column(
                                    modifier = Modifier
                                        .padding(horizontal = 4.dp, vertical = 8.dp)
                                        .fillMaxWidth()
                                ) {
                                    // While the value is empty the placeholder is drawn instead of
                                    // the inner field, so only one of the two is composed at a
                                    // time.
                                    if (searchTerm.value.text.isEmpty()) {
                                        Text(
                                            text = stringResource(R.string.search),
                                            modifier = Modifier.fillMaxSize(),
                                            textAlign = TextAlign.Start,
                                            color = Style.Color.textColor,
                                            fontSize = 14.sp,
                                        )
                                    } else {
                                        innerTextField()
                                    }
                                }
                            }
                        }
                    )
                    // A 34dp square plus 2dp top and bottom padding totals 38dp, matching the bar
                    // height; the 19dp clip is more than half of 34dp, so the button is a circle.
                    Box(
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = 2.dp,
                                end = 2.dp,
                                bottom = 2.dp
                            )
                            .width(34.dp)
                            .height(34.dp)
                            .clip(RoundedCornerShape(rounded))
                            .background(color = Style.Color.primary)
                            .clickable {
                                // Clicking sends the current field text, identical to the keyboard
                                // action path.
                                controller.searchAgain(searchTerm.value.text)
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.search_icon),
                            contentDescription = null,
                            modifier = Modifier
                                .size(22.dp)
                                .align(Alignment.Center),
                            colorFilter = ColorFilter.tint(color = Style.Color.darkTextColor)
                        )
                    }
                }
            }

            // Checks run in order, so if nothing-found and the error flag are both true only the
            // nothing-found message shows, and the error view likewise hides the spinner.
            if (controller.nothingFound.value) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Shadows the outer value; 42dp is more than half of the 82dp image, so the
                    // clip makes the image a circle.
                    val rounded = 42.dp
                    Column(
                        modifier = Modifier
                            .width(200.dp)
                            .align(Alignment.Center),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.not_found),
                            contentDescription = null,
                            modifier = Modifier
                                .size(82.dp)
                                .clip(RoundedCornerShape(rounded))
                        )
                        Text(
                            text = stringResource(R.string.nothing_found),
                            color = Style.Color.textColor,
                            textAlign = TextAlign.Companion.Center
                        )
                    }
                }
            } else if (controller.gamePagination.errorVisible.value) {
                // The retry callback reuses whatever text is in the field, not the text of the
                // search that failed.
                ErrorLoadGames(
                    {
                        // Resetting nextPage to 1 before searching again makes the retry start
                        // from the first page rather than the one that failed.
                        controller.gamePagination.nextPage = 1
                        controller.searchAgain(searchTerm.value.text)
                    }
                )
            } else if (controller.gamePagination.loading.value) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Box(
                        modifier = Modifier
                            .size(38.dp)
                            .align(Alignment.Center),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The 38dp box constrains the indicator, so it draws at 38dp even though
                        // 64dp width is requested.
                        CircularProgressIndicator(
                            modifier = Modifier.width(64.dp),
                            color = Style.Color.primary,
                            strokeWidth = 5.dp
                        )
                    }
                }
            } else if (controller.view != null) {
                // The factory only runs when AndroidView enters composition, so later changes to
                // controller.view are not picked up while it stays shown; the non-null assertion
                // rests on the check just above.
                AndroidView(
                    factory = { controller.view!! },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }

        val pagerState = MainActivityNorvinia.pagerState
        // Keyed on the pager state object, so the collector restarts only if that object changes,
        // not on page changes.
        LaunchedEffect(pagerState) {
            // When the pager shows page 4, focus the search field and clear the loading state
            snapshotFlow { MainActivityNorvinia.pagerState.currentPage }.collect { page ->
                if (page == 4) {
                    // snapshotFlow emits the current page on start and then on each change, so
                    // this also runs when the tab is composed while page 4 is already showing.
                    controller.focusRequester?.requestFocus()
                    // Clearing the flag lets the body fall through to the controller's view on the
                    // next recomposition instead of the spinner.
                    controller.gamePagination.loading.value = false
                }
            }
        }
    }
}
