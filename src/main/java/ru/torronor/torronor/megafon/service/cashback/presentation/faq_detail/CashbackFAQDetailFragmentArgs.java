/*
 * Holds the two required string arguments "question" and "answer" for a navigation destination and
 * moves them between a Bundle or SavedStateHandle and a typed object. fromBundle and
 * fromSavedStateHandle read both keys and throw IllegalArgumentException if either key is absent
 * or maps to null, so an instance they return holds both. toBundle and toSavedStateHandle write
 * the values back under the same keys. The Builder starts from an existing instance or from two
 * non-null strings, lets either be replaced, and hands its map to the private constructor. equals,
 * hashCode and toString all read through the two getters.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.faq_detail;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CashbackFAQDetailFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; every getter casts the value back to String, and only
   * this class's own methods put values in it.
   */
  @SuppressWarnings("MismatchedReadAndWriteOfArray")
  private final HashMap arguments = new HashMap();

  private CashbackFAQDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CashbackFAQDetailFragmentArgs(HashMap argumentsMap) {
    // The entries are copied into this instance's own map, so later changes to the Builder that
    // supplied argumentsMap do not reach an already built object.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static CashbackFAQDetailFragmentArgs fromBundle(Bundle bundle) {
    CashbackFAQDetailFragmentArgs __result = new CashbackFAQDetailFragmentArgs();
    // The class loader is set before any read so that values in the bundle are unparcelled with
    // this application's classes.
    bundle.setClassLoader(CashbackFAQDetailFragmentArgs.class.getClassLoader());
    // A key that is present but mapped to null is rejected too, with the non-null message rather
    // than the missing-argument one.
    if (bundle.containsKey("question")) {
      String question;
      question = bundle.getString("question");
      if (question == null) {
        throw new IllegalArgumentException("Argument \"question\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("question", question);
    } else {
      throw new IllegalArgumentException("Required argument \"question\" is missing and does not have an android:defaultValue");
    }
    // "answer" is checked only after "question" has passed, so a bundle lacking both keys reports
    // "question" first.
    if (bundle.containsKey("answer")) {
      String answer;
      answer = bundle.getString("answer");
      if (answer == null) {
        throw new IllegalArgumentException("Argument \"answer\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("answer", answer);
    } else {
      throw new IllegalArgumentException("Required argument \"answer\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @NonNull
  public static CashbackFAQDetailFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Applies the same checks and the same question-then-answer order as fromBundle, but reads
    // objects straight from the handle, so no class loader step is needed.
    CashbackFAQDetailFragmentArgs __result = new CashbackFAQDetailFragmentArgs();
    if (savedStateHandle.contains("question")) {
      String question;
      question = savedStateHandle.get("question");
      if (question == null) {
        throw new IllegalArgumentException("Argument \"question\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("question", question);
    } else {
      throw new IllegalArgumentException("Required argument \"question\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("answer")) {
      String answer;
      answer = savedStateHandle.get("answer");
      if (answer == null) {
        throw new IllegalArgumentException("Argument \"answer\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("answer", answer);
    } else {
      throw new IllegalArgumentException("Required argument \"answer\" is missing and does not have an android:defaultValue");
    }
    return __result;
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The containsKey guards keep an absent key out of the bundle instead of writing a null entry;
    // every construction path shown stores both keys, so both are written.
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

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, so fromSavedStateHandle(toSavedStateHandle()) yields an instance equal to
    // this one.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("question")) {
      String question = (String) arguments.get("question");
      __result.set("question", question);
    }
    if (arguments.containsKey("answer")) {
      String answer = (String) arguments.get("answer");
      __result.set("answer", answer);
    }
    return __result;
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
    CashbackFAQDetailFragmentArgs that = (CashbackFAQDetailFragmentArgs) object;
    // Each key is compared by presence and then by value; since both keys are always present, this
    // reduces to String.equals on question and answer.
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
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Combines the two string hashes with multiplier 31. For question "a" (97) and answer "b"
    // (98): 31*1+97 = 128, then 128*31+98 = 4066.
    result = 31 * result + (getQuestion() != null ? getQuestion().hashCode() : 0);
    result = 31 * result + (getAnswer() != null ? getAnswer().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "CashbackFAQDetailFragmentArgs{"
        + "question=" + getQuestion()
        + ", answer=" + getAnswer()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(CashbackFAQDetailFragmentArgs original) {
      // Copies the original's entries, so setters on this builder never alter the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String question, @NonNull String answer) {
      // Null checks run here and in the setters, so build() needs no validation of its own.
      if (question == null) {
        throw new IllegalArgumentException("Argument \"question\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("question", question);
      if (answer == null) {
        throw new IllegalArgumentException("Argument \"answer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("answer", answer);
    }

    @NonNull
    public CashbackFAQDetailFragmentArgs build() {
      // The constructor copies the map, so the builder can go on being changed and built again
      // without affecting objects it already returned.
      CashbackFAQDetailFragmentArgs result = new CashbackFAQDetailFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setQuestion(@NonNull String question) {
      if (question == null) {
        throw new IllegalArgumentException("Argument \"question\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("question", question);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setAnswer(@NonNull String answer) {
      if (answer == null) {
        throw new IllegalArgumentException("Argument \"answer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("answer", answer);
      return this;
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
  }
}
