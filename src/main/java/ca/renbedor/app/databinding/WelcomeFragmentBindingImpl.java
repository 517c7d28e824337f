/*
 * Concrete binding that pushes WelcomeViewModel state onto the welcome screen's views. Setters
 * store a variable, set a bit in mDirtyFlags and request a rebind. executeBindings later snapshots
 * and clears those bits. If any bit is set, it reads all seven child view models and hands each
 * one, with the lifecycle owner wrapper, to a binder for its view. All dirty-flag access is
 * synchronized on this.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.binding.ButtonBinding;
import ca.renbedor.app.binding.GolfImageViewModelBinder;
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.viewmodels.loginflow.welcome.WelcomeViewModel;

import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class WelcomeFragmentBindingImpl extends WelcomeFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Bit 0x1 marks the lifecycle owner wrapper, 0x2 the view model and 0x4 a full invalidation. The
   * initial -1L has every bit set before invalidateAll replaces it.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    // Neither table is used here, so mapBindings locates all eight views by their binding tags.
    sIncludes = null;
    sViewsWithIds = null;
  }

  public WelcomeFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root layout plus the seven child views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private WelcomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable fields are tracked, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (ImageView) bindings[1]
        , (Button) bindings[5]
        , (TextView) bindings[3]
        , (ImageView) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        );
    // The tags were only needed for mapBindings; clearing them frees each view's tag once the
    // views are captured.
    this.createAccount.setTag(null);
    this.renbeDorLogo.setTag(null);
    this.loginButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.privacyPolicyButton.setTag(null);
    this.sponsorLogo.setTag(null);
    this.subTitleLabel.setTag(null);
    this.titleLabel.setTag(null);
    // Records this binding on the root view so it can be found from the view later.
    setRootTag(root);
    // Schedules the first bind so the views get filled even if no variable is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assignment, not OR: this drops pending bits, but 0x4 alone still passes the 0x7 test
            // in executeBindings.
            mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Id 3 routes to the lifecycle owner setter and 6 to the view model setter, matching the ids
   * each setter notifies. Any other id returns false and is ignored.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (3 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (6 == variableId) {
      setViewModel((WelcomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    // The field is stored before the flag is raised, so a rebind triggered by the flag always sees
    // the new value.
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable WelcomeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshotting and zeroing under the lock means a setter call during binding raises fresh bits
    // and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    WelcomeViewModel viewModel = mViewModel;
    ButtonViewModel viewModelLoginButton = null;
    ButtonViewModel viewModelPrivacyPolicyButton = null;
    LabelViewModel viewModelTitleLabel = null;
    ImageViewModel viewModelSponsorLogo = null;
    ImageViewModel viewModelRenbeDorLogo = null;
    LabelViewModel viewModelSubTitleLabel = null;
    ButtonViewModel viewModelCreateAccountButton = null;

    // The 0x7 mask covers all three bits, so changing only the wrapper still re-reads every child
    // view model. When viewModel is null, all seven locals stay null and null is bound.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.loginButton
          viewModelLoginButton = viewModel.getLoginButton();
          // read viewModel.privacyPolicyButton
          viewModelPrivacyPolicyButton = viewModel.getPrivacyPolicyButton();
          // read viewModel.sponsorLogo
          viewModelSponsorLogo = viewModel.getSponsorLogo();
          // read viewModel.renbeDorLogo
          viewModelRenbeDorLogo = viewModel.getRenbeDorLogo();
          // read viewModel.subTitleLabel
          viewModelSubTitleLabel = viewModel.getSubTitleLabel();
          // read viewModel.createAccountButton
          viewModelCreateAccountButton = viewModel.getCreateAccountButton();
          // read viewModel.titleLabel
          viewModelTitleLabel = viewModel.getTitleLabel();
        }
    }
    // For example, setViewModel sets 0x2; 0x2 & 0x7 is nonzero, so all seven views are rebound in
    // this order. The image binder takes two extra arguments, passed as null.
    if ((dirtyFlags & 0x7L) != 0) {
      ButtonBinding.bindButton(this.createAccount, viewModelCreateAccountButton, lifecycleOwnerWrapper);
      GolfImageViewModelBinder.bind(this.renbeDorLogo, viewModelRenbeDorLogo, lifecycleOwnerWrapper, null, null);
      ButtonBinding.bindButton(this.loginButton, viewModelLoginButton, lifecycleOwnerWrapper);
      ButtonViewModelBinder.bind(this.privacyPolicyButton, viewModelPrivacyPolicyButton, lifecycleOwnerWrapper);
      GolfImageViewModelBinder.bind(this.sponsorLogo, viewModelSponsorLogo, lifecycleOwnerWrapper, null, null);
      LabelViewModelBinder.bind(this.subTitleLabel, viewModelSubTitleLabel, lifecycleOwnerWrapper);
      LabelViewModelBinder.bind(this.titleLabel, viewModelTitleLabel, lifecycleOwnerWrapper);
    }
  }
}
