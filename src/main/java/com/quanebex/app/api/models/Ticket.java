/*
 * Mutable holder for a ticket's subject, body, email, user and attached photo files, assembled
 * through the nested Builder.
 */
package com.quanebex.app.api.models;

import java.io.File;
import java.util.List;

public class Ticket {
	public List<File> photos;
	public String body;
	public String email;
	public String subject;
	public User user;

	/**
	 * The photos list is stored by reference, so later changes to the list passed to setPhotos
	 * show up in the ticket; all fields stay public and can be reassigned after build.
	 */
	private Ticket(Builder builder) {
		email = builder.email;
		body = builder.body;
		user = builder.user;
		subject = builder.subject;
		photos = builder.photos;
	}

	public static final class Builder {
		private String email;
		private String body;
		private User user;
		private String subject;
		private List<File> photos;

		public Builder() {
		}

		public Builder setEmail(String val) {
			email = val;
			return this;
		}

		public Builder setBody(String val) {
			body = val;
			return this;
		}

		public Builder setUser(User val) {
			user = val;
			return this;
		}

		public Builder setSubject(String val) {
			subject = val;
			return this;
		}

		public Builder setPhotos(List<File> val) {
			photos = val;
			return this;
		}

		public Ticket build() {
			return new Ticket(this);
		}
	}
}
