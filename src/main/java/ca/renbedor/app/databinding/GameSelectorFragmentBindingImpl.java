/*
 * Binds the game selector screen: title, round type, back and read-rules buttons, a sponsor view,
 * a list of unlocked games, and a locked-games panel with its own icon, title, description, unlock
 * button and game list. The wrapper and view model setters each OR a dirty bit and request a
 * rebind. executeBindings then reads every sub view model once and pushes each one, with the
 * wrapper, through the app's and the library's binders. The locked container and the unlock icon
 * are both bound to the locked-games view model, and the container's rounded corners are set only
 * on a full invalidation.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class GameSelectorFragmentBindingImpl extends GameSelectorFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new android.util.SparseIntArray();
      // Toolbar and barrier have ids but no bound values; they are found by id and placed in slots
      // 14 and 15 so the base class can expose them.
      sViewsWithIds.put(R.id.toolbar, 14);
      sViewsWithIds.put(R.id.barrier, 15);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final ca.renbedor.app.common.view.Button mboundView1;

  @NonNull
  private final android.widget.ImageView mboundView12;

  @NonNull
  private final ca.renbedor.app.common.view.SponsorView mboundView13;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView7;

  @NonNull
  private final android.widget.TextView mboundView8;

  private long mDirtyFlags = -1L;

  public GameSelectorFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Sixteen slots: 0 to 13 hold the views tagged for binding, and 14 and 15 hold the id-only
    // views registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private GameSelectorFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot index decides which view each public field receives; the layout's binding tags and
    // these indexes must stay matched, or the casts fail.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.Barrier) bindings[15]
      , (ca.renbedor.app.common.view.Button) bindings[10]
      , (android.widget.LinearLayout) bindings[6]
      , (androidx.recyclerview.widget.RecyclerView) bindings[9]
      , (ca.renbedor.app.common.view.DrawableLeftButton) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
      , (androidx.cardview.widget.CardView) bindings[11]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      );
    // Tags used to locate bound views are cleared once the view is captured; toolbar and barrier
    // are found by id and are not touched here.
    this.button.setTag(null);
    this.lockedContainer.setTag(null);
    this.lockedGameItems.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ca.renbedor.app.common.view.Button) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView12 = (android.widget.ImageView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (ca.renbedor.app.common.view.SponsorView) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.readRules.setTag(null);
    this.roundType.setTag(null);
    this.unlockIcon.setTag(null);
    this.unlockedItems.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending 0x1 or 0x2 bits; 0x4 still falls inside the 0x7 mask, so a full
        // pass rebinds every view and also applies the corner radius.
        mDirtyFlags = 4L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 3 selects the lifecycle owner wrapper and id 6 the view model; any other id reports
    // false.
    if (3 == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else if (6 == variableId) {
      setViewModel((ca.renbedor.app.viewmodels.game.selector.GameSelectorViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      // Bit 0x1 marks the wrapper; because every binder receives it, changing the wrapper reruns
      // the whole 0x7 block.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable ca.renbedor.app.viewmodels.game.selector.GameSelectorViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so this never schedules a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot is taken and cleared under the lock, so updates that arrive during binding
      // set new bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    com.dralanor.trikot.viewmodels.ButtonViewModel viewModelBackButton = null;
    com.dralanor.trikot.viewmodels.ListViewModel viewModelUnlockedGames = null;
    ca.renbedor.app.viewmodels.common.SponsorViewModel viewModelSponsor = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
    com.dralanor.trikot.viewmodels.ButtonViewModel viewModelReadRules = null;
    ca.renbedor.app.viewmodels.game.selector.subviewmodels.GameSelectorLockedGamesViewModel viewModelLockedGames = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelRoundType = null;
    ca.renbedor.app.viewmodels.game.selector.GameSelectorViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelLockedGamesIcon = null;
    java.util.List viewModelLockedGamesGames = null;
    com.dralanor.trikot.viewmodels.ButtonViewModel viewModelLockedGamesUnlockButton = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelLockedGamesDescription = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelLockedGamesTitle = null;

    if ((dirtyFlags & 0x7L) != 0) {



        // With a null view model every local stays null, including viewModelLockedGames, so the
        // nested reads below are skipped and each binder receives null.
        if (viewModel != null) {
          // read viewModel.backButton
          viewModelBackButton = viewModel.getBackButton();
          // read viewModel.unlockedGames
          viewModelUnlockedGames = viewModel.getUnlockedGames();
          // read viewModel.sponsor
          viewModelSponsor = viewModel.getSponsor();
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
          // read viewModel.readRules
          viewModelReadRules = viewModel.getReadRules();
          // read viewModel.roundType
          viewModelRoundType = viewModel.getRoundType();
          // read viewModel.lockedGames
          viewModelLockedGames = viewModel.getLockedGames();
        }

        // The icon, games, unlock button, description and title are read only when the
        // locked-games view model is not null.
        if (viewModelLockedGames != null) {
          // read viewModel.lockedGames.icon
          viewModelLockedGamesIcon = viewModelLockedGames.getIcon();
          // read viewModel.lockedGames.games
          viewModelLockedGamesGames = viewModelLockedGames.getGames();
          // read viewModel.lockedGames.unlockButton
          viewModelLockedGamesUnlockButton = viewModelLockedGames.getUnlockButton();
          // read viewModel.lockedGames.description
          viewModelLockedGamesDescription = viewModelLockedGames.getDescription();
          // read viewModel.lockedGames.title
          viewModelLockedGamesTitle = viewModelLockedGames.getTitle();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // The public button field gets the locked-games unlock button, while mboundView1 gets the
      // back button.
      ca.renbedor.app.binding.ButtonBinding.bindButton(this.button, viewModelLockedGamesUnlockButton, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.lockedContainer, viewModelLockedGames, lifecycleOwnerWrapper);
      // Locked games arrive as a plain list rendered with game_selector_locked_game_item rows;
      // unlocked games arrive as a list view model rendered with game_selector_unlocked_game_item.
      ca.renbedor.app.binding.CommonBinding.bindItemsWithLayout(this.lockedGameItems, viewModelLockedGamesGames, R.layout.game_selector_locked_game_item, lifecycleOwnerWrapper);
      ca.renbedor.app.binding.ButtonBinding.bindButton(this.mboundView1, viewModelBackButton, lifecycleOwnerWrapper);
      // The two trailing arguments are passed as null.
      ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.mboundView12, viewModelLockedGamesIcon, lifecycleOwnerWrapper, null, null);
      ca.renbedor.app.binding.SponsorViewDataBinding.bindSponsor(this.mboundView13, viewModelSponsor, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView2, viewModelTitle, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView7, viewModelLockedGamesTitle, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView8, viewModelLockedGamesDescription, lifecycleOwnerWrapper);
      ca.renbedor.app.binding.ButtonBinding.bindButton(this.readRules, viewModelReadRules, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.roundType, viewModelRoundType, lifecycleOwnerWrapper);
      // Uses the same locked-games view model as the locked container, so both views follow the
      // state it carries.
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.unlockIcon, viewModelLockedGames, lifecycleOwnerWrapper);
      ca.renbedor.app.binding.CommonBinding.bindListViewModelWithLayout(this.unlockedItems, viewModelUnlockedGames, lifecycleOwnerWrapper, R.layout.game_selector_unlocked_game_item);
    }
    // Example: invalidateAll leaves 0x4, so both blocks run; a later setViewModel leaves only 0x2,
    // so the views rebind but the radius is not reapplied.
    if ((dirtyFlags & 0x4L) != 0) {

      com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.lockedContainer, this.lockedContainer.getResources().getDimension(R.dimen.button_radius));
    }
  }
}
