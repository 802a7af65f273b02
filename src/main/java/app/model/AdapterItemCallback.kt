package app.model

/** The remote config's "searchSticky" block (CustomFirebaseConfig.searchSticky); nothing reads its fields. */
class AdapterItemCallback
