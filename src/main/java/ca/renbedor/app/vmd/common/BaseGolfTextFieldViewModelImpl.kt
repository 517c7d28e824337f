/*
 * Extends the declarative text field view model with seven more observable properties: a label, a
 * secondary label, a state, an error message, left and right icons and a clear button. Each
 * property is backed by a published delegate that is created lazily and seeded with its
 * constructor value. These delegates are added to the parent's property-name map, so lookups by
 * name reach them. Values come in through direct assignment or through bind methods that feed a
 * Publisher into a property using the shared cancellable manager. The publisherFor methods expose
 * each property as a stream.
 */
package ca.renbedor.app.vmd.common

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

abstract class BaseGolfTextFieldViewModelImpl(
    labelInitialValue: VMDTextViewModel? = null,
    labelSecondaryInitialValue: VMDTextViewModel? = null,
    stateInitialValue: GolfTextFieldViewModel.State,
    errorLabelInitialValue: String? = null,
    rightIconInitialValue: VMDImageResource? = null,
    leftIconInitialValue: VMDImageResource? = null,
    clearButtonInitialValue: VMDButtonViewModel<VMDImageContent>? = null,
    cancellableManager: CancellableManager
) : VMDTextFieldViewModelImpl(cancellableManager), GolfTextFieldViewModel {

    /**
     * Lazy creation waits until the label is first read, written or looked up in propertyMapping.
     * The same delegate instance, holding the initial value and this view model as owner, backs
     * both the label property and its map entry.
     */
    private val labelDelegate by lazy { published(labelInitialValue, this) }

    override var label by labelDelegate

    private val labelSecondaryDelegate by lazy { published(labelSecondaryInitialValue, this) }

    override var labelSecondary by labelSecondaryDelegate

    /**
     * The state argument has no default, so every subclass must supply a starting state, and its
     * type keeps state from starting as null.
     */
    private val stateDelegate by lazy { published(stateInitialValue, this) }

    override var state by stateDelegate

    private val errorLabelDelegate by lazy { published(errorLabelInitialValue, this) }

    override var errorLabel by errorLabelDelegate

    private val rightIconDelegate by lazy { published(rightIconInitialValue, this) }

    override var rightIcon by rightIconDelegate

    private val leftIconDelegate by lazy { published(leftIconInitialValue, this) }

    override var leftIcon by leftIconDelegate

    private val clearButtonDelegate by lazy { published(clearButtonInitialValue, this) }

    override var clearButton by clearButtonDelegate

    /**
     * Copies the parent's map and adds seven entries keyed by property name; put overwrites any
     * parent entry with the same key. Being lazy, the map is built once, and building it forces
     * all seven delegates to be created.
     */
    override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            put("label", labelDelegate)
            put("labelSecondary", labelSecondaryDelegate)
            put("state", stateDelegate)
            put("errorLabel", errorLabelDelegate)
            put("rightIcon", rightIconDelegate)
            put("leftIcon", leftIconDelegate)
            put("clearButton", clearButtonDelegate)
        }
    }

    /**
     * Values emitted by the publisher are assigned to label through updatePropertyPublisher,
     * registered with the same cancellableManager given to the parent constructor.
     */
    fun bindLabel(publisher: Publisher<VMDTextViewModel>) =
        updatePropertyPublisher(this::label, cancellableManager, publisher)

    fun bindLabelSecondary(publisher: Publisher<VMDTextViewModel>) =
        updatePropertyPublisher(this::labelSecondary, cancellableManager, publisher)

    fun bindState(publisher: Publisher<GolfTextFieldViewModel.State>) =
        updatePropertyPublisher(this::state, cancellableManager, publisher)

    fun bindErrorLabel(publisher: Publisher<String>) =
        updatePropertyPublisher(this::errorLabel, cancellableManager, publisher)

    fun bindRightIcon(publisher: Publisher<VMDImageResource>) =
        updatePropertyPublisher(this::rightIcon, cancellableManager, publisher)

    fun bindLeftIcon(publisher: Publisher<VMDImageResource>) =
        updatePropertyPublisher(this::leftIcon, cancellableManager, publisher)

    /**
     * This is the only binder whose publisher may emit null, thanks to the nullable out type, so
     * the clear button can be removed by emitting null.
     */
    fun bindClearButton(publisher: Publisher<out VMDButtonViewModel<VMDImageContent>?>) =
        updatePropertyPublisher(this::clearButton, cancellableManager, publisher)

    /**
     * Binds all seven properties in one call, in declaration order. Its clearButton publisher has
     * a non-null element type, unlike the one bindClearButton accepts.
     */
    fun bind(
        label: Publisher<VMDTextViewModel>,
        labelSecondary: Publisher<VMDTextViewModel>,
        state: Publisher<GolfTextFieldViewModel.State>,
        errorLabel: Publisher<String>,
        rightIcon: Publisher<VMDImageResource>,
        leftIcon: Publisher<VMDImageResource>,
        clearButton: Publisher<VMDButtonViewModel<VMDImageContent>>
    ) {
        updatePropertyPublisher(this::label, cancellableManager, label)
        updatePropertyPublisher(this::labelSecondary, cancellableManager, labelSecondary)
        updatePropertyPublisher(this::state, cancellableManager, state)
        updatePropertyPublisher(this::errorLabel, cancellableManager, errorLabel)
        updatePropertyPublisher(this::rightIcon, cancellableManager, rightIcon)
        updatePropertyPublisher(this::leftIcon, cancellableManager, leftIcon)
        updatePropertyPublisher(this::clearButton, cancellableManager, clearButton)
    }

    /**
     * Streams the current and later label values, typed as nullable because the label may start as
     * null or be set to null.
     */
    fun publisherForLabel(): Publisher<VMDTextViewModel?> = this.publisherForProperty(this::label)

    fun publisherForLabelSecondary(): Publisher<VMDTextViewModel?> = this.publisherForProperty(this::labelSecondary)

    /**
     * The element type is non-null here, matching the non-null state property.
     */
    fun publisherForState(): Publisher<GolfTextFieldViewModel.State> = this.publisherForProperty(this::state)

    fun publisherForErrorLabel(): Publisher<String?> = this.publisherForProperty(this::errorLabel)

    fun publisherForRightIcon(): Publisher<VMDImageResource?> = this.publisherForProperty(this::rightIcon)

    fun publisherForLeftIcon(): Publisher<VMDImageResource?> = this.publisherForProperty(this::leftIcon)

    /**
     * The element type is nullable to match the clear button property, which may hold null.
     */
    fun publisherForClearButton(): Publisher<VMDButtonViewModel<VMDImageContent>?> = this.publisherForProperty(this::clearButton)
}
