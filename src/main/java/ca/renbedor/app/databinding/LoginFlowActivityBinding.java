/*
 * Gives the entry points that inflate or attach login_flow_activity and return its binding. No
 * views with ids or bindable variables are exposed, so the type carries only the base class state.
 * The concrete binding is chosen from the layout id passed to ViewDataBinding.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

/**
 * Layout binding for login_flow_activity: the layout only holds the login flow's navigation host
 * and binds no variable.
 */
public abstract class LoginFlowActivityBinding extends ViewDataBinding {

    protected LoginFlowActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Uses the default component; when attachToRoot is true the inflated root is added to the
     * given parent.
     */
    @NonNull
    public static LoginFlowActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoginFlowActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoginFlowActivityBinding>inflateInternal(inflater, R.layout.login_flow_activity, root, attachToRoot, component);
    }
    /**
     * No parent and no attach, so the root takes no layout params from a parent.
     */
    @NonNull
    public static LoginFlowActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoginFlowActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LoginFlowActivityBinding>inflateInternal(inflater, R.layout.login_flow_activity, null, false, component);
    }
    /**
     * The view must be the root of an inflated login_flow_activity; the layout id decides which
     * binding is built.
     */
    public static LoginFlowActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoginFlowActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (LoginFlowActivityBinding)bind(component, view, R.layout.login_flow_activity);
    }
}
