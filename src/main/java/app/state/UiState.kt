package app.state

/** The render state ErrorViewModel starts in. */
enum class UiState {
    RENDER
}
