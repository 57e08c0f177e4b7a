// Stand-in for Google Play services' Task (not the real library): a task that is already
// complete, holding either its result or the exception it failed with.
package com.google.android.gms.tasks;

public class Task<TResult>
{
	private final TResult mResult;
	private final Exception mException;
	
	public Task( TResult result, Exception exception )
	{
		mResult = result;
		mException = exception;
	}
	
	public boolean isSuccessful()
	{
		return mException == null;
	}
	
	public Exception getException()
	{
		return mException;
	}
	
	public TResult getResult()
	{
		if( mException != null )
		{
			throw new RuntimeException( mException );
		}
		
		return mResult;
	}
	
	public <X extends Throwable> TResult getResult( Class<X> exceptionType ) throws X
	{
		if( exceptionType.isInstance( mException ) )
		{
			throw exceptionType.cast( mException );
		}
		
		return getResult();
	}
	
	public Task<TResult> addOnCompleteListener( OnCompleteListener<TResult> listener )
	{
		listener.onComplete( this );
		return this;
	}
}
