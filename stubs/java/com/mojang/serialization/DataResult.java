// Stand-in for DataFixerUpper's DataResult: a decoded value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
	private final R value;
	private final Supplier<String> message;

	private DataResult(R value, Supplier<String> message) {
		this.value = value;
		this.message = message;
	}

	public static <R> DataResult<R> success(R value) {
		return new DataResult<>(value, null);
	}

	/**
	 * Carries no partial value, whereas DataFixerUpper's error results may carry one that map
	 * still transforms.
	 */
	public static <R> DataResult<R> error(Supplier<String> message) {
		return new DataResult<>(null, message);
	}

	public boolean isSuccess() {
		return this.message == null;
	}

	public Optional<String> errorMessage() {
		return this.isSuccess() ? Optional.empty() : Optional.of(this.message.get());
	}

	public R getOrThrow() {
		if (!this.isSuccess()) throw new IllegalStateException(this.message.get());
		return this.value;
	}

	public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
		return this.isSuccess() ? success(function.apply(this.value)) : error(this.message);
	}

	public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> function) {
		return this.isSuccess() ? function.apply(this.value) : error(this.message);
	}
}
