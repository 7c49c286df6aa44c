package app.norvinia

/** Shows the privacy policy page. */
class PolicyPrivacyActivity : WebviewActivity() {
    override val url: String get() = "https://app.example/privacy/"
}
