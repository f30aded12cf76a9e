/*
 * Transfer state of a message's file, from present through download and upload.
 */
package ru.mivitra.feature.chat.chat.messages.view

enum class FileState {
	EXISTS,
	NOT_EXIST,
	DOWNLOADING,
	DOWNLOADING_ERROR,
	UPLOADING,
	UPLOADING_ERROR;
}
