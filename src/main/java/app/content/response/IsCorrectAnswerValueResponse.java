/*
 * Gson maps the JSON key codename onto a single boolean, and the class gives that flag value-based
 * equality, hashing and a readable string form.
 */
package app.content.response;

import app.text.StringBuilderFactory;

import com.google.gson.annotations.SerializedName;

/**
 * Checking for correct answer values response data class
 */

public final class IsCorrectAnswerValueResponse {
    @SerializedName("codename")
    private boolean codeName;

    public final boolean getCodeName() {
        return codeName;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise only another instance with the same flag
        // counts as equal.
        if (this != other) {
            if (other instanceof IsCorrectAnswerValueResponse) {
                IsCorrectAnswerValueResponse otherResponse = (IsCorrectAnswerValueResponse) other;
                if (this.codeName != otherResponse.codeName) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash is 1 for true and 0 for false, so equal objects always share a hash.
        int result = this.codeName ? 1 : 0;
        return result != 0 ? 1 : result;
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("IsCorrectAnswerValueResponse(codeName=").append(this.codeName).append(")").toString();
    }
}
