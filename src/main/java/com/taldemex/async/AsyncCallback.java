/*
 * Reports an asynchronous result with warnings, or a list of errors.
 */
package com.taldemex.async;

import java.util.List;

public interface AsyncCallback<T>
{
  void onSuccess(T result, List<com.taldemex.result.Error> warnings);

  void onFailure(List<com.taldemex.result.Error> errors);
}
