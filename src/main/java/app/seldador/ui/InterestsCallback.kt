package app.seldador.ui

/** The owner of an interests list (ItemAdapter2.callback); no member is called on it yet. */
interface InterestsCallback
