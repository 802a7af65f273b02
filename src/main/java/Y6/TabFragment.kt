package Y6

import androidx.fragment.app.Fragment

/** A tab page; HomeActivity creates it but hosts no page for it. */
class TabFragment : Fragment()
