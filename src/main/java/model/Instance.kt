package model

/** Something a factory made. */
interface Instance
