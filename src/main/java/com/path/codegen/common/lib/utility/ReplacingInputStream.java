/*
 * Replaces a fixed byte sequence in a stream as it is read. read keeps a window of up to
 * search.length bytes in inQueue. When the window equals search, it is dropped and the replacement
 * bytes are queued in outQueue. Otherwise only its first byte moves to outQueue and the window
 * slides on by one. The bulk read and available are built on the single-byte read and outQueue
 * alone.
 */
package com.path.codegen.common.lib.utility;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Yields its source with every occurrence of one string replaced by another, both taken as UTF-8
 * bytes.
 */
public class ReplacingInputStream extends FilterInputStream {

	private final byte[] search;
	private final byte[] replacement;
	/** bytes read ahead while matching, not yet handed out */
	private final Deque<Integer> inQueue = new ArrayDeque<Integer>();
	/** bytes ready to be handed out */
	private final Deque<Integer> outQueue = new ArrayDeque<Integer>();

	public ReplacingInputStream(InputStream in, String search, String replacement) {
		super(in);
		this.search = search.getBytes(StandardCharsets.UTF_8);
		this.replacement = replacement.getBytes(StandardCharsets.UTF_8);
	}

	private boolean isMatchFound() {
		int i = 0;
		for (Integer b : inQueue) {
			// A -1 in the window means the end came before the window filled, and such a window
			// can never match.
			if (b == -1 || search[i++] != b.byteValue()) {
				return false;
			}
		}
		return true;
	}

	private void readAhead() throws IOException {
		while (inQueue.size() < search.length) {
			int next = super.read();
			inQueue.offer(next);
			if (next == -1) {
				break;
			}
		}
	}

	@Override
	public int read() throws IOException {
		if (outQueue.isEmpty()) {
			readAhead();
			// An empty search never matches, so the source passes through unchanged. For example,
			// with search "ab", replacement "X" and source "aab": the window "aa" fails and "a" is
			// emitted, then the window "ab" matches and "X" is emitted, giving "aX".
			if (search.length > 0 && inQueue.size() == search.length && isMatchFound()) {
				inQueue.clear();
				for (byte b : replacement) {
					// Masking with 0xff keeps bytes above 127 inside the 0..255 range that read
					// must return.
					outQueue.offer((int) b & 0xff);
				}
			} else {
				outQueue.add(inQueue.remove());
			}
			if (outQueue.isEmpty()) {
				// An empty outQueue after a match means the replacement was empty, so reading goes
				// on with the next window.
				return read();
			}
		}
		return outQueue.remove();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if (len == 0) {
			return 0;
		}
		int count = 0;
		while (count < len) {
			int c = read();
			if (c == -1) {
				break;
			}
			b[off + count++] = (byte) c;
		}
		return count == 0 ? -1 : count;
	}

	@Override
	public int available() {
		return outQueue.size();
	}

	@Override
	public boolean markSupported() {
		return false;
	}
}
