/*
 * Shows a subscription screen for removing ads and runs the Google Play Billing and Google Sign-In
 * flows behind it. onCreate sets up sign-in, connects billingConnection and queries one
 * subscription product. When that product arrives, each offer's base price is recorded in prices,
 * then the product is added to the observable products list, which Content renders as one
 * SubProduct card per offer. Tapping a card starts a purchase through billingConnection. Purchases
 * reported by onPurchasesUpdated or restore go through removeAds, which marks the user premium for
 * a purchased state or flags a pending one. The isLogin and pendingPurchase states are written
 * from callbacks and read during composition, so the UI follows them without a manual refresh.
 */
package app.norvinia.billing

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight.Companion.Bold
import androidx.compose.ui.text.font.FontWeight.Companion.ExtraBold
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norvinia.AppSettings
import app.norvinia.SignInLambda
import app.norvinia.SubProductPurchaseLambda
import app.norvinia.ads.AdsController
import app.norvinia.models.ProfilePurchaseOffer
import app.norvinia.util.SharedPreferencesManager
import app.norvinia.util.Style
import app.norvinia.util.Utils
import app.norvinia.views.TicketDetails
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import timber.log.Timber
import kotlin.math.roundToInt

class RemoveAdsActivityV2 : ComponentActivity(), PurchasesUpdatedListener {

    /**
     * Refilled from shared preferences by both setupGoogleLogin and handleSignInResult, falling
     * back to a fixed placeholder when nothing is stored.
     */
    private var onesignalId: String = ""

    /**
     * Built in setupGoogleLogin. signIn dereferences it with !!, so setupGoogleLogin must run
     * before any sign-in tap; onCreate ensures this by calling it first.
     */
    private var mGoogleSignInClient: GoogleSignInClient? = null

    /**
     * Base price of each offer of the first queried product, in currency units rather than micros.
     * calculateOff appends to it and SubProduct reads prices.min() for the discount badge. It is
     * never cleared, so a repeated query adds more entries.
     */
    private val prices = mutableListOf<Float>()

    /**
     * Either the cached account or the one returned by the sign-in flow; a non-null value is what
     * turns isLogin on.
     */
    internal var account: GoogleSignInAccount? = null

    var product: ProductDetails? = null

    /**
     * Connected once in onCreate and reused for the product query, purchases, the purchase query
     * after login, and restore.
     */
    var billingConnection = BillingConnection()

    /**
     * Snapshot-state list, so products added by the asynchronous query recompose the offer row in
     * Content with no further signalling.
     */
    var products = mutableStateListOf<ProductDetails>()

    var productsLoaded = mutableStateOf(false)

    var productLoaded = mutableStateOf(false)

    /**
     * Offer to resume after sign-in: when set, handleSignInResult starts its purchase as soon as
     * an account is obtained.
     */
    internal var profilePurchaseOffer: ProfilePurchaseOffer? = null

    /**
     * Becomes true when removeAds sees a purchase in the pending state; Content then shows the
     * pending note. setContent replaces this holder with a remembered copy on first composition.
     */
    var pendingPurchase = mutableStateOf(false)

    /**
     * When true, Content hides the Google sign-in button. setupGoogleLogin sets it for a cached
     * account and handleSignInResult sets it after a successful sign-in; nothing here sets it back
     * to false.
     */
    internal var isLogin = mutableStateOf(false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utils.setupStatusBarColor(this)

        // Runs before setContent so that isLogin already holds true for a cached account when the
        // first frame is composed, and so that mGoogleSignInClient exists before the sign-in
        // button can be tapped.
        setupGoogleLogin()

        // The first lambda receives purchase updates and applies only purchases already in the
        // PURCHASED state, so a pending purchase reported here does not set pendingPurchase.
        billingConnection.connect(this, { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        removeAds(purchase)
                    }
                }
            }
        }) {
            var pR = 0
            // The block passed after the listener queries a single product id of subscription
            // type. Only an OK result changes any state.
            billingConnection.queryProducts(
                ImmutableList.of("remover_ad_ano"),
                BillingClient.ProductType.SUBS
            ) { billingResult, processedProducts ->

                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    // This runs before products.addAll, so prices is already filled when any
                    // SubProduct composes and calls prices.min(). calculateOff reads
                    // processedProducts[0], so it needs the OK result to carry at least one
                    // product.
                    calculateOff(processedProducts)

                    pR += 1
                    // Adding to snapshot state is what makes the offer row recompose with the new
                    // cards.
                    products.addAll(processedProducts)
                    productsLoaded.value = true
                }
            }
        }

        setContent {

            // remember returns this same holder, so the field keeps pointing at the object the
            // query callback writes to.
            productsLoaded = remember { productsLoaded }

            isLogin = remember { isLogin }

            // First composition creates a new holder seeded with the current value and stores it
            // in the field. Later recompositions return that same holder, so removeAds, which
            // writes through the field, updates exactly the state the UI reads.
            pendingPurchase = remember { mutableStateOf(pendingPurchase.value) }

            // Ad-eligibility flow, collected only while the activity is at least started, then
            // passed to the screen builder.
            val canShowAds = AdsController.CAN_SHOW_ADS.collectAsStateWithLifecycle()

            val scrollState = rememberScrollState()


            // The screen builder takes the activity, scroll state and ad flag, and is then invoked
            // with the Scaffold's content padding.
            Scaffold(content = { RemoveAdsActivityV2OnCreate34(this, scrollState, canShowAds)(it) })
        }
    }

    /** The screen's content, drawn by RemoveAdsActivityV2OnCreate341 inside NorviniaSurface. */
    @Composable
    internal fun Content(scrollState: ScrollState) {
                // SpaceBetween pushes the panel's content apart vertically, and verticalScroll
                // lets the whole screen scroll when the offer cards exceed the viewport.
                Column(
                    verticalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Style.Color.background)
                        .verticalScroll(scrollState)
                ) {

                    BoxWithConstraints {

                        val constraint = this

                        // Inside verticalScroll the box receives an unbounded maximum height, so
                        // min normally picks the width. On a 360dp-wide screen minHeight is 360dp
                        // and height is 108dp.
                        val minHeight = min(
                            constraint.maxWidth,
                            constraint.maxHeight
                        )
                        val height = minHeight * 0.3f

                        // Rounded panel holding, in order: the sign-in button, the artwork, the
                        // restore link, the offer cards and the pending note, spaced 12dp apart.
                        Box(
                            modifier = Modifier
                                .padding(top = 12.dp, start = 12.dp, end = 12.dp)
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(8.dp))
                                .background(Style.Color.background2)

                        ) {

                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.spacedBy(12.dp),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(12.dp)
                            ) {

                                // The button appears only while no account is known.
                                if (!isLogin.value)
                                    GoogleButton(
                                        onClick = SignInLambda(this@RemoveAdsActivityV2)
                                    )


                                // Artwork block: a label and a framed picture stacked in a column,
                                // with the banner image drawn over them in the same box.
                                Box(
                                    modifier = Modifier
                                        .padding(subscriptionPaddingV2)
                                        .fillMaxWidth()
                                ) {


                                    Column(
                                        modifier = Modifier
                                            .wrapContentHeight()
                                    ) {

                                        // Tab-shaped label with only the top corners rounded,
                                        // nudged 10dp left and 15dp down so it sits on the picture
                                        // below.
                                        Text(
                                            text = "Google Play Only",
                                            color = Color.White,
                                            fontSize = 12.sp,
                                            textAlign = TextAlign.Center,
                                            modifier = Modifier
                                                .offset((-10).dp, 15.dp)
                                                .clip(
                                                    RoundedCornerShape(
                                                        topEnd = 6.dp,
                                                        topStart = 6.dp
                                                    )
                                                )
                                                .background(Style.Color.textColor3)
                                                .width(82.dp)
                                                .padding(4.dp)
                                        )


                                        // Sized from the measured box: 80% of the available width
                                        // and twice height. In the 360dp example that is 288dp by
                                        // 216dp, moved 55dp down. The cast throws
                                        // ClassCastException unless the drawable is a
                                        // BitmapDrawable.
                                        Image(
                                            bitmap = (Style.Images.premiumProfilePic as BitmapDrawable).bitmap.asImageBitmap(),
                                            contentDescription = "Premium border",
                                            contentScale = ContentScale.FillHeight,
                                            modifier = Modifier
                                                .width(((constraint.maxWidth) * 0.8f))
                                                .height(height * 2f)
                                                .offset(x = (-0.005f).dp, y = 55.dp),
                                        )
                                    }

                                    // Declared after the column, so it paints over the label and
                                    // picture at the box's top-start, 190dp wide.
                                    Image(
                                        bitmap = (Style.Images.premiumBanner as BitmapDrawable).bitmap.asImageBitmap(),
                                        contentDescription = "Logo picture",
                                        contentScale = ContentScale.FillWidth,
                                        modifier = Modifier
                                            .width(190.dp * 1f)
                                            .padding(end = 6.dp),
                                    )
                                }

                                // Tapping runs restore, which reads subscriptions back from the
                                // store and applies each one.
                                Text(
                                    text = stringResource(com.pelreno.lemuroid.R.string.restore),
                                    color = Style.Color.yellow,
                                    fontSize = 18.sp,
                                    fontWeight = Bold,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .clickable { restore() }
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                )


                                Row(
                                    horizontalArrangement = Arrangement.SpaceAround,
                                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),

                                    ) {
                                    // One card per offer of every loaded product, filled in when
                                    // the query adds to products. The second callback argument is
                                    // ignored; a purchase needs only the product and the offer
                                    // token.
                                    products.forEach { productDetails ->

                                        productDetails.subscriptionOfferDetails?.forEach { offer ->

                                            SubProduct(offer) { token, _ ->
                                                billingConnection.purchaseProduct(
                                                    this@RemoveAdsActivityV2,
                                                    productDetails,
                                                    token
                                                )
                                            }
                                        }
                                    }
                                }

                                // Shown only after removeAds has seen a pending purchase.
                                if (pendingPurchase.value)
                                    Text(
                                        text = getString(com.pelreno.lemuroid.R.string.pending_sub),
                                        color = Style.Color.textColor3,
                                        fontSize = 10.sp,
                                        textAlign = TextAlign.Center,
                                        modifier = Modifier
                                            .offset(y = 5.dp)
                                            .fillMaxWidth()
                                            .wrapContentHeight()
                                    )
                            }


                        }

                    }
                }
    }

    /**
     * Requests email on top of default sign-in. getLastSignedInAccount returns any cached account
     * without showing UI, which is enough to hide the sign-in button.
     */
    private fun setupGoogleLogin() {
        onesignalId = SharedPreferencesManager.getString(this, "user_fcm_token_key") ?: "x"

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        account = GoogleSignIn.getLastSignedInAccount(this)

        if (account != null)
            isLogin.value = true

    }

    /**
     * Launches the Google sign-in UI. The result comes back through onActivityResult under
     * BillingConstants.RC_SIGN_IN.
     */
    internal fun signIn() {
        val signInIntent = mGoogleSignInClient!!.signInIntent
        startActivityForResult(signInIntent, BillingConstants.RC_SIGN_IN)
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == BillingConstants.RC_SIGN_IN) {
            // Any other request code is only passed to super.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled. Everything after it is
     * then skipped, so isLogin, the backend login and any saved offer are left untouched.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {

        onesignalId = SharedPreferencesManager.getString(this, "user_fcm_token_key") ?: "x"

        try {
            account = completedTask.getResult(ApiException::class.java)

            isLogin.value = true

            // Backend login for the new account. Once it completes, subscriptions are queried with
            // an empty callback, so that result is not used in this class.
            AppSettings.loginInAppByGoogle(this, account!!) {

                billingConnection.queryPurchases(BillingClient.ProductType.SUBS) { _, _ ->

                }
            }

            // A purchase chosen before signing in is resumed now
            profilePurchaseOffer?.let {

                // Sits outside the login callback, so it starts as soon as the backend login has
                // been started, not after it finishes.
                billingConnection.purchaseProduct(
                    this,
                    it.productDetails,
                    it.offerToken
                )
            }
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            Timber.tag("PROFILE_X").w("signInResult:failed code=%s", e.message)
        }
    }

    /**
     * Reads only the first product. Each of its offers contributes the price of its first pricing
     * phase, converted from micros; for example, 4,990,000 micros becomes 4.99.
     */
    private fun calculateOff(processProducts: List<ProductDetails>) {

        processProducts[0].subscriptionOfferDetails?.forEach {

            prices.add(
                (it.pricingPhases.pricingPhaseList[0].priceAmountMicros / 1000000.0f)
            )
        }
    }

    /**
     * Draws one ticket-style card for a subscription offer. Its labels come from the billing
     * period and price of the offer's first pricing phase, and the subscribe button hands the
     * offer token to onPurchase.
     */
    @Composable
    fun SubProduct(
        subDetails: ProductDetails.SubscriptionOfferDetails,
        onPurchase: (String, String) -> Unit
    ) {

        // ISO 8601 period such as "P3M". Every label below is derived from it.
        val period = subDetails.pricingPhases.pricingPhaseList[0].billingPeriod

        val template = subDetails.pricingPhases.pricingPhaseList[0].formattedPrice

        val token = subDetails.offerToken

        Timber.tag("PROFILE_X").d(token)

        val offer = getString(com.pelreno.lemuroid.R.string.without_ads)
        val free = getString(com.pelreno.lemuroid.R.string.sd_free)
        val month = getString(com.pelreno.lemuroid.R.string.month).lowercase()
        val months = getString(com.pelreno.lemuroid.R.string.months).lowercase()
        var title = stringResource(com.pelreno.lemuroid.R.string.alternative_plan)

        // ISO 8601 period such as "P1M" split into single characters
        val pM = period.chunked(1)

        // Price in currency units, feeding the discount below. With a cheapest offer of 4.99 and a
        // 3-month offer of 11.99, 11.99 / (4.99 × 3) is about 0.801, so the badge shows 100 −
        // 80.1, rounded to 20% off. The cheapest one-period offer itself shows 0%. prices.min()
        // throws on an empty list, which the call order in onCreate prevents.
        val price = (subDetails.pricingPhases.pricingPhaseList[0].priceAmountMicros / 1000000.0f)

        // Unit word for the fine print: "P1M" gives ["P","1","M"] and the singular month, "P1Y"
        // gives year, and "P3M" or "P6M" fall to the plural months.
        val monthsF = when {
            pM.last() == "M" && pM[1] == "1" -> stringResource(com.pelreno.lemuroid.R.string.month).lowercase()

            pM.last() == "Y" -> stringResource(com.pelreno.lemuroid.R.string.year).lowercase()

            else -> stringResource(com.pelreno.lemuroid.R.string.months).lowercase()
        }
        // The key is the count character plus the unit letter. "1Y" is written as twelve months,
        // so "P1Y" gives "✅ 12 <months> <free>", while "P3M" gives "✅ 3 <months> <free>".
        val usageTime = when ("${pM[1]}${pM.last()}") {


            "1Y" -> "✅ 12 $months $free"

            "1M" -> "✅ ${pM[1]} $month $free"

            else -> "✅ ${pM[1]} $months $free"
        }

        // Any duration without a named plan keeps the alternative_plan title read above.
        title = when ("${pM[1]}${pM.last()}") {

            "1M" -> getString(com.pelreno.lemuroid.R.string.monthly_plan).uppercase()

            "3M" -> getString(com.pelreno.lemuroid.R.string.quarterly_plan).uppercase()

            "6M" -> getString(com.pelreno.lemuroid.R.string.semester_plan).uppercase()

            "1Y" -> getString(com.pelreno.lemuroid.R.string.annual_plan).uppercase()

            else -> title

        }

        // Short line under the price, such as "3 <months> <free>" for "P3M" or "1 <year> <free>"
        // for "P1Y".
        val lowusageTime = "${pM[1]} $monthsF ${getString(com.pelreno.lemuroid.R.string.sd_free)}"

        // Saving against the cheapest offer scaled to the same number of periods
        val percentage =
            (((100.0f - (price / (prices.min() * pM[1].toFloat())) * 100))).roundToInt()


        // IntrinsicSize.Min lets the right panel's fillMaxHeight match the taller of the two
        // columns. The clip also trims the notch circles to the rounded card.
        Box(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .background(Style.Color.primary.copy(alpha = 0.9f))
        ) {


            // Circle in the screen's background colour, 64dp wide and shifted 40dp left, so 24dp
            // of it shows inside the clipped card. This cuts a half-round notch into the left
            // edge.
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .offset(x = -40.dp)
                    .background(Style.Color.background, RoundedCornerShape(35.dp))
                    .align(Alignment.CenterStart)
            )
            // Holds an 18dp gap, a price column weighted 0.85 and a detail panel weighted 1, so
            // the two split the remaining width about 46% to 54%.
            Row(
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxSize()
            ) {


                Box(
                    modifier = Modifier
                        .width(18.dp)
                )

                Box(
                    modifier = Modifier
                        .weight(0.85f)

                ) {


                    Column(
                        modifier = Modifier
                            .fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,


                        ) {

                        Text(
                            stringResource(com.pelreno.lemuroid.R.string.for_str),
                            color = Style.Color.background3,
                            fontWeight = Bold,
                            fontSize = 13.sp,
                            modifier = Modifier.offset(y = 6.dp),
                            textAlign = TextAlign.Center
                        )
                        // A line height far below the font size pulls the neighbouring labels
                        // close; maxLines keeps the price on one line.
                        Text(
                            text = template,
                            color = Style.Color.background,
                            fontSize = 38.sp,
                            fontWeight = ExtraBold,
                            textAlign = TextAlign.Center,
                            lineHeight = 7.sp,
                            maxLines = 1
                        )
                        Text(
                            text = lowusageTime,
                            color = Style.Color.background3,
                            modifier = Modifier
                                .offset(y = (-5).dp)
                                .padding(horizontal = 8.dp),

                            fontWeight = Bold,
                            fontSize = 13.sp,

                            textAlign = TextAlign.Center
                        )




                        // Subscribe button; its click handler is built from onPurchase, the offer
                        // token and the period.
                        Box(
                            modifier = Modifier
                                .padding(bottom = 7.dp)
                                .width(150.dp)
                                .height(32.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .background(Style.Color.background)
                                .clickable(onClick = SubProductPurchaseLambda(onPurchase, token, period))

                        ) {
                            Text(
                                stringResource(com.pelreno.lemuroid.R.string.subscribe),
                                color = Style.Color.primary,
                                fontSize = 15.sp,
                                fontWeight = Bold,
                                modifier = Modifier.align(Alignment.Center)
                            )


                        }

                    }


                }



                // Detail panel: fills the card's height, rounded only on the right, and inset 8dp
                // from the top, right and bottom.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(top = 8.dp, end = 8.dp, bottom = 8.dp)
                        .weight(1f)
                        .clip(
                            RoundedCornerShape(topEnd = 6.dp, bottomEnd = 6.dp)

                        )
                        .background(Style.Color.background)
                ) {

                    // Edge drawing with 12 triangles in the card colour, painted before the column
                    // so the text sits on top of it.
                    TicketDetails().TicketEdgeCanvas(
                        numberOfTriangles = 12,
                        color = Style.Color.primary
                    )


                    Column(
                        modifier = Modifier
                            .fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {

                        Box(
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 6.dp)
                        ) {

                            Text(
                                text = title,
                                color = Style.Color.primary,
                                fontWeight = Bold,
                                modifier = Modifier
                                    .align(Alignment.Center)
                            )

                        }

                        Box(
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 4.dp)
                        ) {
                            Box(
                                Modifier
                                    .background(Style.Color.yellow, RoundedCornerShape(5.dp))
                                    .padding(horizontal = 16.dp, vertical = 2.dp)
                                    .align(Alignment.Center)
                            ) {
                                // Shows the percentage computed above.
                                Text(
                                    text = "$percentage% off",
                                    color = Style.Color.background,
                                    fontWeight = Bold,
                                    fontSize = 10.sp,
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                )
                            }
                        }

                        Column(
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 5.dp)
                        ) {
                            Text(
                                text = usageTime,
                                color = Style.Color.yellow,
                                fontSize = 12.sp,
                                modifier = Modifier
                                    .padding(horizontal = 11.dp, vertical = 1.dp),
                                textAlign = TextAlign.Center
                            )
                            Text(
                                text = "✅ " + getString(com.pelreno.lemuroid.R.string.save_faster),
                                color = Style.Color.yellow,
                                fontSize = 12.sp,
                                modifier = Modifier
                                    .padding(horizontal = 11.dp, vertical = 1.dp),
                            )
                        }

                        Box(
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 5.dp)
                        ) {

                            Column(
                                Modifier
                                    .fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {

                                // Fine print repeating the count and the same unit word used in
                                // the short line.
                                Text(
                                    text = "(no trial period)" + " " + getString(com.pelreno.lemuroid.R.string.valid_for) + " ${pM[1]} $monthsF, " +
                                            getString(com.pelreno.lemuroid.R.string.automatic_renewal),
                                    color = Style.Color.textColor3,
                                    fontSize = 8.sp,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp)
                                )

                            }
                        }

                    }

                }

            }
            // Right notch: a 70dp circle pushed 43dp right, so 27dp shows, with an 8dp border in
            // the card colour, clipped by the card.
            Box(
                modifier = Modifier
                    .size(70.dp)
                    .offset(x = 43.dp)
                    .background(Style.Color.background, RoundedCornerShape(35.dp))
                    .border(8.dp, Style.Color.primary, RoundedCornerShape(35.dp))
                    .align(Alignment.CenterEnd)
            )
        }

        // Adds an 8dp gap after each card.
        Spacer(Modifier.size(8.dp))
    }

    /**
     * For an OK result, each purchase passes through BillingConnection.handlePurchase first and
     * then removeAds, which acts on its state. Any other response code, including a user cancel,
     * changes nothing here.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult, purchases: MutableList<Purchase>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                BillingConnection.handlePurchase(purchase)
                removeAds(purchase)
            }
        }
    }

    /**
     * Restore: tells the user whether ads are removed (a subscription the store still holds for this
     * account counts before the backend has stored it), then applies the subscriptions found.
     */
    private fun restore() {
        // The user from AppSettings may be null; premium is then not set, but checkIsUserPremium
        // still runs and shows its toast.
        billingConnection.queryPurchases(BillingClient.ProductType.SUBS) { _, purchases ->
            val user = AppSettings.getUser(this)
            if (purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) user?.premium = true
            AdsController.checkIsUserPremium(this, user, showToast = true)
            // Every returned purchase is applied; pending ones turn on the pending note.
            purchases.forEach { removeAds(it) }
        }
    }

    /**
     * A purchased state reports the token to AdsController under the "SUB" tag, then stores the
     * premium flag. A pending state only shows the note. Any other state changes nothing.
     */
    private fun removeAds(purchase: Purchase) {

        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

            AdsController.removeAds(this, "SUB", purchase.purchaseToken)

            CheckAdsRemoveV2.userIsPremium(this, true)

        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            pendingPurchase.value = true
        }
    }


}
