/*
 * Binds the views of the list_item_5 layout to typed fields. inflate loads the layout and hands
 * its root to bind, which looks up the icon, divider and caption children by id and builds the
 * holder only when all three exist. A missing child stops binding with an exception that names
 * that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import tj.itservice.banking.R;

public final class ListItemBinding3 implements androidx.viewbinding.ViewBinding {
@androidx.annotation.NonNull
public final View dividerView;

@androidx.annotation.NonNull
public final ImageView iconImage;

@androidx.annotation.NonNull
private final ConstraintLayout rootView;

@androidx.annotation.NonNull
public final TextView captionText;


private ListItemBinding3(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageView iconImage, @androidx.annotation.NonNull View dividerView, @androidx.annotation.NonNull TextView captionText){
this.rootView = rootView;
this.iconImage = iconImage;
this.dividerView = dividerView;
this.captionText = captionText;
}


@androidx.annotation.NonNull
@Override
public ConstraintLayout getRoot(){
return rootView;
}


/**
 * Inflates with no parent, so the root gets no container layout params and is left detached.
 */
@androidx.annotation.NonNull
public static ListItemBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater){
return inflate(inflater, null, false);}


@androidx.annotation.NonNull
public static ListItemBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent){
// Attach stays false so that the inflated root, not the parent, is returned for bind. Attaching is
// done by hand below, and a true flag with a null parent throws NullPointerException there.
View root= inflater.inflate(R.layout.list_item_5, parent, false);
if(attachToParent){
parent.addView(root);
}

return bind(root);
}


@androidx.annotation.NonNull
public static ListItemBinding3 bind(@androidx.annotation.NonNull View rootView){
int id;
// A failed check leaves id at the view just tried. With only the icon found, the message ends in
// id/divider_view.
missingId:
{
id=R.id.icon_image;
ImageView iconImage= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(iconImage!=null){
id=R.id.divider_view;
View dividerView= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(dividerView!=null){
id=R.id.caption_text;
TextView captionText= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(captionText!=null){
return new ListItemBinding3((ConstraintLayout) rootView, iconImage, dividerView, captionText);
}
break missingId;
}
}
}

String missingId= rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

}
