/*
 * Models an error returned by the API, with its JSON keys mapped through Gson @SerializedName: an
 * error code and description pair, a nested per-field Errors object and a status code, plus a
 * message and title that the factory methods fill for errors built in the app. showErrors turns it
 * into user messages by passing each available piece to TTUtil.showMessage. The Errors getters
 * never return null, so showErrors can test each list with isEmpty without further null checks.
 */
package com.obrinex.creator_integrations_ticketplus.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obrinex.creator_integrations_ticketplus.util.TTUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TTError implements Serializable {

  @SerializedName("error")
  private String error;

  @SerializedName("error_description")
  private String errorDescription;

  @SerializedName("errors")
  private Errors errors;

  private String message;
  private String title;

  public String getError() {
    return error;
  }

  public void setError(String error) {
    this.error = error;
  }

  public String getErrorDescription() {
    return errorDescription;
  }

  public void setErrorDescription(String errorDescription) {
    this.errorDescription = errorDescription;
  }

  public Errors getErrors() {
    return errors;
  }

  public void setErrors(Errors errors) {
    this.errors = errors;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Builds an error that holds only a message; error, errorDescription, errors, statusCode and
   * title all stay null.
   */
  public static TTError errorFromMessage(String message) {
    TTError error = new TTError();
    error.setMessage(message);

    return error;
  }

  /**
   * Reuses errorFromMessage, so the result differs from it only by the title.
   */
  public static TTError errorFromMessageAndTitle(String message, String title) {
    TTError error = errorFromMessage(message);
    error.setTitle(title);

    return error;
  }

  public Integer getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(Integer statusCode) {
    this.statusCode = statusCode;
  }

  /**
   * A boxed Integer, so a response without status_code leaves it null rather than 0.
   */
  @SerializedName("status_code")
  private Integer statusCode;

  /**
   * Per-field messages, each kept as a list so one field can carry several. The setters accept
   * null, so every getter below hands back a new empty list in that case. That list is not stored,
   * so adding to it leaves this object unchanged.
   */
  public class Errors implements Serializable {

    @SerializedName("password_confirmation")
    @Expose
    private List<String> passwordConfirmation = new ArrayList<>();

    @SerializedName("email")
    @Expose
    private List<String> email = new ArrayList<>();


    @SerializedName("first_name")
    @Expose
    private List<String> firstName = new ArrayList<>();


    public List<String> getFirstName() {
      if(firstName == null)
        return new ArrayList<>();
      return firstName;
    }

    public void setFirstName(List<String> firstName) {
      this.firstName = firstName;
    }

    public List<String> getLastName() {
      if(lastName == null)
        return new ArrayList<>();
      return lastName;
    }

    public void setLastName(List<String> lastName) {
      this.lastName = lastName;
    }

    public List<String> getPassword() {
      if(password == null)
        return new ArrayList<>();
      return password;
    }

    public void setPassword(List<String> password) {
      this.password = password;
    }

    @SerializedName("last_name")
    @Expose
    private List<String> lastName = new ArrayList<>();


    @SerializedName("password")
    @Expose
    private List<String> password = new ArrayList<>();

    public List<String> getEmail() {
      if(email == null)
        return new ArrayList<>();
      return email;
    }

    public void setEmail(List<String> email) {
      this.email = email;
    }

    public List<String> getPasswordConfirmation() {
      if(passwordConfirmation == null)
        return new ArrayList<>();
      return passwordConfirmation;
    }

    public void setPasswordConfirmation(List<String> passwordConfirmation) {
      this.passwordConfirmation = passwordConfirmation;
    }
  }

  /**
   * Shows up to six messages, one TTUtil.showMessage call each, in a fixed order: the error pair,
   * then email, first name, last name, password and password confirmation. For each field only the
   * first message is shown, after a Spanish label. For example, an email list of ["is invalid",
   * "is taken"] shows only "Correo is invalid".
   */
  public void showErrors(Context context) {
    // Both parts must be present; an error without a description, or a description without an
    // error, shows nothing here. For example, "invalid_grant" and "bad credentials" produce
    // "invalid_grant: bad credentials".
    if (getError() != null && getErrorDescription() != null) {
      TTUtil.showMessage(context, getError() + ": " + getErrorDescription());
    }

    // Responses without field errors carry no "errors" object
    if (getErrors() == null)
      return;

    if(!getErrors().getEmail().isEmpty())
      TTUtil.showMessage(context, "Correo " + getErrors().getEmail().get(0));

    if(!getErrors().getFirstName().isEmpty())
      TTUtil.showMessage(context, "Nombre " + getErrors().getFirstName().get(0));

    if(!getErrors().getLastName().isEmpty())
      TTUtil.showMessage(context, "Apellido " + getErrors().getLastName().get(0));

    if(!getErrors().getPassword().isEmpty())
      TTUtil.showMessage(context, "Contraseña " + getErrors().getPassword().get(0));

    if(!getErrors().getPasswordConfirmation().isEmpty())
      TTUtil.showMessage(context, "Repetir Contraseña " + getErrors().getPasswordConfirmation().get(0));
  }
}
