/*
 * Lists the filters for the download screen, each with a Portuguese label.
 */
package app.norvinia.tv.screens

enum class DownloadFilter(val label: String) {
    ALL("Todos"),
    INSTALLED("Instalados"),
    DOWNLOADING("Baixando"),
    FAVORITES("Favoritos"),
}
