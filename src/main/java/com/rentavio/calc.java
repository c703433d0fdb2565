/*
 * Converts a length typed into the first field into the unit chosen on the second spinner and
 * writes the result to the second field each time the image button is tapped. The tap handler
 * first normalizes the input text, then scales it to meters by the first spinner's label, then
 * scales meters to the target by the second spinner's label. The image flips between two drawables
 * on each tap, tracked by x. Touches that reach the activity itself are echoed as toasts with
 * their coordinates.
 */
package com.rentavio;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

public class calc extends Activity {
	Button b1=null;
	ImageView R_button=null;
	/**
	 * 0 while the up image shows, 1 while the down image shows.
	 */
	int x=0;
	EditText ed1=null,ed2=null;
	Spinner spin1=null;
	Spinner spin2=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calc);
		
		R_button = findViewById(R.id.imageView1);
		
		ed1=this.findViewById(R.id.editText1);
		ed2=this.findViewById(R.id.editText2);
		
		spin1 = this.findViewById(R.id.spinner1);
		spin2 = this.findViewById(R.id.spinner2);

		
		// The views looked up above are read on every tap, so they must be found before the
		// listener can run.
		R_button.setOnClickListener(new View.OnClickListener(){
			
			public void onClick(View v) {
				if (x==0){
					R_button.setImageResource(R.drawable.red_b_down);
					x=1;
				}
				else{
					R_button.setImageResource(R.drawable.red_b_up);
					x=0;
				}
				// Both stay 0 unless set below, so a second-spinner label that matches no check
				// shows 0.
				float number_to_conv=0;
				float conv_number=0;
				// An empty field is written back as "0" so the parse yields 0 instead of failing.
				if (ed1.getText().toString().equals("")){
					ed1.setText("0");
				}
				try{
					// On a parse failure number_to_conv keeps its initial 0, and the toast and
					// result both show 0.
					number_to_conv = Float.valueOf(ed1.getText().toString());
				}
				catch (NumberFormatException e){
					// Text that is not a number, such as "." or "-", is written back as "0" too.
					ed1.setText("0");
				}
				Toast.makeText(getApplicationContext(),"Converting.... " + number_to_conv, Toast.LENGTH_SHORT).show();
				
				// convert the input value to meters
				if (spin1.getSelectedItem().equals("מייל")){
					// Example: input 2 times 1609.344 gives 3218.688 meters.
					number_to_conv = (float) (number_to_conv*1609.344);
				}
				if (spin1.getSelectedItem().equals("קילומטר")){
					number_to_conv= number_to_conv*1000;
				}
				if (spin1.getSelectedItem().equals("יארד")){
					number_to_conv = (float) (number_to_conv*0.9144);
				}
				if (spin1.getSelectedItem().equals("מטר")){
					//do nothing
				}
				if (spin1.getSelectedItem().equals("רגל (Feet)")){
					number_to_conv = (float) (number_to_conv*0.304800);
				}
				if (spin1.getSelectedItem().equals("\u05d0\u05d9\u05e0\u05e6\u05f3")){
					number_to_conv=  (float) (number_to_conv*0.0254);
					}
				if (spin1.getSelectedItem().equals("סנטימטר")){
					number_to_conv=  (float) (number_to_conv*0.01);
				}
				if (spin1.getSelectedItem().equals("מילימטר")){
					number_to_conv=  (float) (number_to_conv*0.001);
					}
				
				///////////// we start the other part from the change ///////////

				if (spin2.getSelectedItem().equals("מייל")){
				 	// Continuing the example, 3218.688 times 0.000621371192 gives about 2.0.
				 	conv_number= (float) (number_to_conv*0.000621371192);
				}
				if (spin2.getSelectedItem().equals("קילומטר")){
					conv_number= (float) (number_to_conv*0.001);
				}
				if (spin2.getSelectedItem().equals("יארד")){
					conv_number= (float) (number_to_conv*1.0936133);
				}
				if (spin2.getSelectedItem().equals("מטר")){
					conv_number= number_to_conv;
				}
				if (spin2.getSelectedItem().equals("רגל (Feet)")){
					conv_number= (float) (number_to_conv*3.2808399);
				}
				if (spin2.getSelectedItem().equals("\u05d0\u05d9\u05e0\u05e6\u05f3")){
					conv_number= (float) (number_to_conv*39.3700787);
				}
				if (spin2.getSelectedItem().equals("סנטימטר")){
					conv_number= number_to_conv*100;
				}
				if(spin2.getSelectedItem().equals("מילימטר")){
					conv_number= number_to_conv*1000;
				}
				
				
				// Float concatenation can produce scientific form, such as "1.0E-4" for small
				// results.
				ed2.setText(""+conv_number);
				}  
			});

	}
	
	////////////////// touch screen ////////////////////
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		String str="";
		float x_b=event.getX();
		float y_b=event.getY();
		int action=event.getAction();
		// Only down and move actions raise a toast; up and other actions are ignored.
		if (action == MotionEvent.ACTION_MOVE){
			str="Moving on screen - X= "+x_b+"Y= "+y_b;
			Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
		}
		if (action == MotionEvent.ACTION_DOWN){
			str="Touching on screen - X= "+x_b+"Y= "+y_b;
			Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
		}
		// Returning true marks each event handled, so the rest of the gesture, including its
		// moves, keeps arriving here.
		return true;
	}

}
