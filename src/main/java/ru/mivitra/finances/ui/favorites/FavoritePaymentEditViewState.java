/*
 * The states the edit view model sends to its fragment. UserInput carries the current favorite,
 * the error code for each field and whether saving is allowed. SaveCompleted carries no data; it
 * only tells the fragment the save finished, so the fragment can leave the screen.
 */
package ru.mivitra.finances.ui.favorites;

import ru.mivitra.finances.interactors.favorites.FavoritePaymentModel;

public interface FavoritePaymentEditViewState {
    class UserInput implements FavoritePaymentEditViewState {

        public FavoritePaymentModel getFavoritePayment() {
            return favoritePayment;
        }

        private FavoritePaymentModel favoritePayment;
        private String anotherFieldError;
        private String amountError;
        private Boolean buttonEnabled;

        public UserInput(FavoritePaymentModel favoritePayment, String anotherFieldError, String amountError, Boolean buttonEnabled) {
            this.favoritePayment = favoritePayment;
            this.anotherFieldError = anotherFieldError;
            this.amountError = amountError;
            this.buttonEnabled = buttonEnabled;
        }
        
        public Boolean getButtonEnabled() {
            return buttonEnabled;
        }

        public String getAnotherFieldError() {
            return anotherFieldError;
        }

        /**
         * This returns the value passed as the constructor's amountError argument, so callers must
         * put the title's error code in that position.
         */
        public String getTitleError() {
            return amountError;
        }
    }

    class SaveCompleted  implements FavoritePaymentEditViewState {

    }
}
