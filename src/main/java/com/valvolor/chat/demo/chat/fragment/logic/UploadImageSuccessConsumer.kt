package com.valvolor.chat.demo.chat.fragment.logic

/** An image was uploaded: the caller gets the message the server made of it, as for a file. */
internal typealias UploadImageSuccessConsumer = UploadSuccessConsumer
