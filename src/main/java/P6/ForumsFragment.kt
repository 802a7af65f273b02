package P6

import androidx.fragment.app.Fragment

/** The forums page; HomeActivity creates it but hosts no page for it. */
class ForumsFragment : Fragment()
