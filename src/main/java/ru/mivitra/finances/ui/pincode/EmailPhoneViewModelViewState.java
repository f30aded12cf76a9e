package ru.mivitra.finances.ui.pincode;

/**
 * States of the e-mail and phone screen: the loaded values (EDIT), or that they were sent with the
 * new PIN (POST, SETUP) or on their own (PUT, EDIT).
 */
public interface EmailPhoneViewModelViewState {

    class EmailPhoneData implements EmailPhoneViewModelViewState {
        private final String email;
        private final String phone;

        public EmailPhoneData(String email, String phone) {
            this.email = email;
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }
    }

    class PostCompleted implements EmailPhoneViewModelViewState {
    }

    class PutCompleted implements EmailPhoneViewModelViewState {
    }
}
