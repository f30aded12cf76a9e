/*
 * Holds a nested Config of two flags: showGsmOutgoingCallStub defaults to false and
 * supportVideoCalls to true.
 */
package ru.mivitra.calllog.di

class CallLogComponent {

    class Config(
            val showGsmOutgoingCallStub: Boolean = false,
            val supportVideoCalls: Boolean = true
    )
}
