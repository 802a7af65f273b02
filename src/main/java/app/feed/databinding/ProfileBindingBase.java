/*
 * Abstract binding holder for a profile header: an edit button, a circular profile picture inside
 * a frame, and a user container with its text view. It only stores the five views it is given and
 * declares no bound variables.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView edit;
    @NonNull
    public final CircleImageView myProfilePic;
    @NonNull
    public final FrameLayout profileImage;
    @NonNull
    public final LinearLayout userContainer;
    @NonNull
    public final TextView userTv;

    /**
     * Arguments map one to one onto the fields in declaration order.
     */
    public ProfileBindingBase(DataBindingComponent dataBindingComponent, View root,
                              AppCompatImageView edit, CircleImageView myProfilePic, FrameLayout profileImage,
                              LinearLayout userContainer, TextView userTv) {
        super(dataBindingComponent, root, 0);
        this.edit = edit;
        this.myProfilePic = myProfilePic;
        this.profileImage = profileImage;
        this.userContainer = userContainer;
        this.userTv = userTv;
    }
}
