/*
 * Defines the navigation action from the FAQ list to the FAQ detail screen, carrying two non-null
 * strings. The static factory builds the action, the setters may replace either value, and
 * getArguments writes both into a Bundle under "question" and "answer". Those are the same keys
 * that CashbackFAQDetailFragmentArgs.fromBundle requires, so the receiving side can rebuild its
 * arguments. Equality and hashing also include the action id.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.faq_list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class CashbackFAQListFragmentDirections {
  /**
   * A private constructor together with only static members means this class is never
   * instantiated.
   */
  private CashbackFAQListFragmentDirections() {
  }

  /**
   * Throws IllegalArgumentException if either string is null, because the private constructor
   * checks both.
   */
  @NonNull
  public static ActionCashbackFAQFragmentToCashbackFAQDetailFragment actionCashbackFAQFragmentToCashbackFAQDetailFragment(
      @NonNull String question, @NonNull String answer) {
    return new ActionCashbackFAQFragmentToCashbackFAQDetailFragment(question, answer);
  }

  public static class ActionCashbackFAQFragmentToCashbackFAQDetailFragment implements NavDirections {
    /**
     * Raw map from argument name to value; all values are Strings put in by this class.
     */
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCashbackFAQFragmentToCashbackFAQDetailFragment(@NonNull String question,
        @NonNull String answer) {
      // question is checked and stored before answer is checked, so a call with both null reports
      // question.
      if (question == null) {
        throw new IllegalArgumentException("Argument \"question\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("question", question);
      if (answer == null) {
        throw new IllegalArgumentException("Argument \"answer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("answer", answer);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCashbackFAQFragmentToCashbackFAQDetailFragment setQuestion(
        @NonNull String question) {
      if (question == null) {
        throw new IllegalArgumentException("Argument \"question\" is marked as non-null but was passed a null value.");
      }
      // put replaces the previous value; the method returns this so calls can be chained before
      // navigating.
      this.arguments.put("question", question);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCashbackFAQFragmentToCashbackFAQDetailFragment setAnswer(@NonNull String answer) {
      if (answer == null) {
        throw new IllegalArgumentException("Argument \"answer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("answer", answer);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are always present from the constructor on, so the bundle always receives both
      // strings.
      if (arguments.containsKey("question")) {
        String question = (String) arguments.get("question");
        __result.putString("question", question);
      }
      if (arguments.containsKey("answer")) {
        String answer = (String) arguments.get("answer");
        __result.putString("answer", answer);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The resource id of the navigation action; it is the same for every instance of this class.
      return R.id.action_cashbackFAQFragment_to_cashbackFAQDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getQuestion() {
      return (String) arguments.get("question");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAnswer() {
      return (String) arguments.get("answer");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCashbackFAQFragmentToCashbackFAQDetailFragment that = (ActionCashbackFAQFragmentToCashbackFAQDetailFragment) object;
      // Compares presence and value of each argument, then the action id, so two actions with the
      // same strings are equal.
      if (arguments.containsKey("question") != that.arguments.containsKey("question")) {
        return false;
      }
      if (getQuestion() != null ? !getQuestion().equals(that.getQuestion()) : that.getQuestion() != null) {
        return false;
      }
      if (arguments.containsKey("answer") != that.arguments.containsKey("answer")) {
        return false;
      }
      if (getAnswer() != null ? !getAnswer().equals(that.getAnswer()) : that.getAnswer() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // Hash of question, then answer, then the action id, each step multiplied by 31; for example
      // question "a" (97) and answer "b" (98) give 4066 before the last step, and the result is
      // 4066*31 plus the action id.
      result = 31 * result + (getQuestion() != null ? getQuestion().hashCode() : 0);
      result = 31 * result + (getAnswer() != null ? getAnswer().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      // The action id is placed before the braces, so the output shows which action the arguments
      // belong to.
      return "ActionCashbackFAQFragmentToCashbackFAQDetailFragment(actionId=" + getActionId() + "){"
          + "question=" + getQuestion()
          + ", answer=" + getAnswer()
          + "}";
    }
  }
}
