package com.game.core;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes what it is given to the wrapped stream as standard Base64 (with '=' padding, no line
 * breaks) when flushed.
 */
public final class Base64OutputStream extends FilterOutputStream {

	/**
	 * Bytes wait here until flush. Nothing reaches the wrapped stream before that.
	 */
	private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	public Base64OutputStream(OutputStream out) {
		super(out);
	}

	@Override
	public void write(int b) {
		buffer.write(b);
	}

	@Override
	public void flush() throws IOException {
		// Each flush encodes only the bytes since the previous flush, as a block padded on its
		// own. Closing runs flush too, as FilterOutputStream.close does.
		out.write(Base64.encode(buffer.toByteArray(), Base64.NO_WRAP));
		buffer.reset();
		out.flush();
	}
}
