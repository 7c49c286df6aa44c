package app.norvinia.lib

/** The pulsing layout that ripple_animation inflates (its binding names the library class). */
typealias RipplePulseRelativeLayout = com.kuassivi.component.RipplePulseRelativeLayout
