/*
 * Defines what the payment creation screens receive inside ResponseViewState: an error text, a
 * completed payment to hand on, and a snapshot of input validity with the pay button's visibility.
 */
package ru.mivitra.finances.ui.payment;

import ru.mivitra.finances.interactors.payment.PaymentModel;

public interface PaymentCreateViewState {
    class CreateError implements PaymentCreateViewState {
        private String error;
        public CreateError(String error) {
            this.error = error;
        }
        public String getError() {
            return error;
        }
    }
    class CreateCompleted implements PaymentCreateViewState {
        private PaymentModel payment;
        public CreateCompleted(PaymentModel payment) {
            this.payment = payment;
        }
        public PaymentModel getPayment() {
            return payment;
        }
    }
    /**
     * Built by the interactor after each input change. The validity flags are boxed Booleans, and
     * a caller that tests one in an if unboxes it, so it must not be null there.
     */
    class UserInput implements PaymentCreateViewState {
        private Boolean isAnotherFieldValid;
        private Boolean isAmountValid;
        /**
         * PaymentQRCreateFragment passes this straight to View.setVisibility, so it holds a View
         * visibility constant such as View.VISIBLE or View.GONE.
         */
        private int buttonVisible;
        private Boolean isAnotherFieldFocused;
        public UserInput(Boolean isValid, Boolean amountState, int buttonState, Boolean isAnotherFieldFocused) {
            isAnotherFieldValid = isValid;
            isAmountValid = amountState;
            buttonVisible = buttonState;
            this.isAnotherFieldFocused = isAnotherFieldFocused;
        }
        public int getButtonVisible() {
            return buttonVisible;
        }

        public Boolean isAnotherFieldValid() {
            return isAnotherFieldValid;
        }

        public Boolean isAmountValid() {
            return isAmountValid;
        }

        public Boolean isAnotherFieldFocused() {
            return isAnotherFieldFocused;
        }
    }
}
