/*
 * Holds remote app settings parsed from JSON: Gson maps each snake_case key to a field through
 * SerializedName, and every property keeps a default, so an absent key leaves an empty string,
 * false or zero.
 */
package app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName

/**
 * With field visibility ANY, Jackson can bind the private backing fields directly, so even val
 * properties can be filled without setters.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class RemoteSettings {
    @SerializedName("app_version")
    val appVersion: String = ""

    /**
     * Private setters here leave forceAppUpdate, admobInterstitialInterval and showAlertApp to
     * deserialization; missing keys keep false or zero, strings stay empty.
     */
    @SerializedName("force_app_update")
    var forceAppUpdate: Boolean = false
        private set

    @SerializedName("email")
    val email: String = ""

    @SerializedName("admob_banner_adx")
    val admobBanner: String = ""

    @SerializedName("admob_interstitial_adx")
    val admobInterstitial: String = ""

    @SerializedName("admob_interstitial_interval")
    var admobInterstitialInterval: Int = 0
        private set

    @SerializedName("admob_app_open_adx")
    val admobAppOpen: String = ""

    @SerializedName("admob_awarded_adx")
    val admobAwarded: String = ""

    @SerializedName("admob_native")
    val admobNative: String = ""

    @SerializedName("show_alert_app")
    var showAlertApp: Boolean = false
        private set

    @SerializedName("alert_message")
    val alertMessage: String = ""
}
