package ru.mivitra.calllib.sip.mediastreams

/**
 * A call stream of a type the call does not handle (or without media info); nothing is set up.
 */
object CallUnknownStream : CallMediaStream(null, null)
