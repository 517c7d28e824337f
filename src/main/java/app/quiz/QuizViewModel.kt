package app.quiz

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.Result2
import app.usecase.GetQuizUseCase
import javax.inject.Inject

class QuizViewModel @Inject constructor(
    internal val getQuizUseCase: GetQuizUseCase
) : ViewModel() {

    /**
     * Writable only inside the module; the UI observes it through the read-only uiState.
     */
    internal val mutableUiState: MutableLiveData<Result2<QuizUiState>> = MutableLiveData()

    val uiState: LiveData<Result2<QuizUiState>> = mutableUiState

    val currentState
        get() = (mutableUiState.value as? Result2.Success<QuizUiState>)?.data

    /**
     * Values may be null, so a key mapped to null differs from a missing key.
     */
    internal val textCache = mutableMapOf<String, String?>()

}
