/*
 * Binds the sponsor_view layout by holding its image, label and LinearLayout root views in final
 * fields, and offers static factories that either inflate the layout or attach to a view that is
 * already inflated. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.sponsor_view, and both bind overloads end in the base bind with that same layout id.
 * Overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public abstract class SponsorViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView label;

    @NonNull
    public final LinearLayout root;

    protected SponsorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView image, TextView label, LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.label = label;
        this.root = root;
    }

    @NonNull
    public static SponsorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SponsorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SponsorViewBinding>inflateInternal(inflater, R.layout.sponsor_view, root, attachToRoot, component);
    }

    @NonNull
    public static SponsorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SponsorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent together with attachToRoot false returns the root unattached, and
        // LayoutInflater builds no LayoutParams for it from its layout_ attributes.
        return ViewDataBinding.<SponsorViewBinding>inflateInternal(inflater, R.layout.sponsor_view, null, false, component);
    }

    public static SponsorViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SponsorViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base bind building a binding for the sponsor_view layout id
        // passed here.
        return (SponsorViewBinding)bind(component, view, R.layout.sponsor_view);
    }
}
