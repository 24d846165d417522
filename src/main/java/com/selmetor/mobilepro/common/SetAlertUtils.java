/*
 * Maps an initial price to a minimum value, maximum value and step size through fixed price bands,
 * with each band's upper bound inclusive.
 */
package com.selmetor.mobilepro.common;

public class SetAlertUtils {
	
	
	public static double getMinValue(double initialPrice) {
		
		double limit;
		// Prices up to 30 get a minimum of 0; for 100 the minimum is 50 and the maximum 150.
		if(initialPrice <= 5){
			limit = 0;
		}
		else if(initialPrice <=30){
			limit = 0;
		}
		else if(initialPrice <= 200){
			limit = 0.5 * initialPrice;
		}
		else if(initialPrice <= 500){
			limit = 0.75 * initialPrice;
		}
		else {
			limit = 0.85 * initialPrice;
		}
		
		return limit;
	}
	
	public static double getMaxValue(double initialPrice) {
		
		double limit;
		if(initialPrice <= 5){
			limit = 10;
		}
		else if(initialPrice <=30){
			limit = 2 * initialPrice;
		}
		else if(initialPrice <= 200){
			limit = 1.5 * initialPrice;
		}
		else if(initialPrice <= 500){
			limit = 1.25 * initialPrice;
		}
		else {
			limit = 1.15 * initialPrice;
		}
		
		return limit;
	}
	
	public static double getIncrements(double initialPrice) {
		
		double limit;
		// Step bands use 5, 20 and 1000 as bounds, not those of the min and max methods.
		if(initialPrice <= 5){
			limit = 0.01;
		}
		else if(initialPrice <=20){
			limit = 0.05;
		}
		else if(initialPrice <= 1000){
			limit = 0.10;
		}
		else {
			limit = 1.00;
		}
		
		return limit;
	}
}
