/*
 * Shows the parabola y = x^2 with a fixed point P at x = 1 and a second point Q at x = 1 + h,
 * where h is set by a horizontal scrollbar. Each scrollbar change or Reset press updates h on the
 * applet and calls draw() on both canvases, which repaint by reading the outer instance's a, h, f
 * and fPrime fields. DrawCanvas plots the curve, the secant PQ, a dotted tangent and the values of
 * h, Q and the slope m. Title paints a fixed centered heading. init must run first, since it
 * builds the components the listeners use.
 */
import graphTools.GraphCanvas;

import java.applet.Applet;
import java.awt.Adjustable;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import mathTools.Copyright;
import mathTools.MyMath;

import parser.Function;

public class TangentLine extends Applet
   implements ActionListener, AdjustmentListener {

	private Scrollbar hScroll;
	private Title title;
	private DrawCanvas xyPlane;
	
	/**
	 * a is the x of P and never changes; h is Q's offset from P, kept in [-1, 1] by the scrollbar
	 * mapping, and starts at 1 to match the scrollbar's start value of 300.
	 */
	private double a = 1, h = 1;
	
    private Button resetButton;

	Function f = new Function("x^2");
	/**
	 * Used only when h is exactly 0, where the secant slope would divide by zero.
	 */
	Function fPrime = f.derivative();
   
   public void init() {
	  
	  setBackground(new Color(0, 0, 100));
	  // With no layout manager, each setBounds call below fixes a component's pixel position.
	  setLayout(null);
	  
	  Panel titlePanel = new Panel();
	  titlePanel.setLayout(null);
	  titlePanel.setBounds(2, 2, 338, 37);
	  titlePanel.setBackground(new Color(255, 150, 100));
	  title = new Title(this, 338, 37);
	  titlePanel.add(title);
	  add(titlePanel);

	  resetButton = new Button("Reset");
	  resetButton.setBounds(283, 355, 52, 20);
	  resetButton.addActionListener(this);
	  resetButton.setBackground(new Color(200, 255, 200));
	  add(resetButton);

	  xyPlane = new DrawCanvas(this, 338, 338);
	  xyPlane.setBounds(2, 41, 338, 338);
	  add(xyPlane);
	  
	  
	  // Start value 300, visible amount 5, range 0 to 305, so the thumb's value runs from 0 to
	  // 300.
	  hScroll = new Scrollbar(Scrollbar.HORIZONTAL,
	  		300, 5, 0, 305);
	  hScroll.setBounds(2, 381, 338, 15);
      hScroll.addAdjustmentListener(this);
      hScroll.setBlockIncrement(5);
      hScroll.setUnitIncrement(1);
	  hScroll.setBackground(new Color(200, 255, 200));
	  add(hScroll);

	  
	  Component copyright = new Copyright();
	  copyright.setBounds(0, 396, 342, 25);
	  add(copyright);
	  
   }

    public void actionPerformed(ActionEvent e) {
	  if (e.getSource() == resetButton) {
	  	 // h is set directly as well; value 300 gives h = 1 under the formula in
	  	 // adjustmentValueChanged, so the two stay in step.
	  	 hScroll.setValue(300);
	  	 h = 1;
	  	 xyPlane.draw();
	  	 title.draw();
	  }
   }
   
   public void adjustmentValueChanged(AdjustmentEvent e) {
	  Adjustable source = e.getAdjustable();
	  
	  if (source == hScroll) 
	  	 h = 2.0 * hScroll.getValue() / (hScroll.getMaximum() - 5.0) - 1.0;
	  xyPlane.draw();
	  title.draw();
   }


   /**class DrawCanvas----------------------------------*/
   public static class DrawCanvas extends GraphCanvas {
      /**
       * Back-reference to the applet whose a, h, f and fPrime are read on every paint.
       */
      private final TangentLine tangentLine;
      
      public DrawCanvas(TangentLine tangentLine,
                        int width, int height) {
         super(width, height);
         this.tangentLine = tangentLine;
         setBackground(new Color(255, 255, 200));
      }
   
      public void paint(Graphics g) {	
         setGraphics(g);
		 // x from -0.5 to 2.5 and y from -1 to 5 hold Q for every h, since x = 1 + h lies in 0..2
		 // and f stays within 0..4.
		 setWindow(-0.5, 2.5, -1, 5);
		 g.setColor(new Color(255, 150, 150));
		 drawAxes();
		 ghostRectangles = false;
		 g.setFont(new Font("SansSerif", Font.BOLD, 10));
		 FontMetrics fmSmall = g.getFontMetrics();
		 g.setFont(new Font("SansSerif", Font.BOLD, 12));
		 FontMetrics fmLarge = g.getFontMetrics();
		 
		 // draw f(x) 
		 skipDiscontinuities(true);
		 g.setColor(new Color(100, 0 ,0));
		 for(double x = xMin(); x <= xMax(); x += step())	 
		 	plot(x, tangentLine.f.value(x));
		 // Ends the curve's polyline so later plotting does not join onto it.
		 penUp();
		 
		 // draw the horizontal step h and the vertical rise to Q
		 g.drawLine(xTOh(tangentLine.a), yTOv(tangentLine.f.value(tangentLine.a)),
		          xTOh(tangentLine.a + tangentLine.h), yTOv(tangentLine.f.value(tangentLine.a)));
		 g.drawLine(xTOh(tangentLine.a + tangentLine.h), yTOv( tangentLine.f.value(tangentLine.a)),
		          xTOh(tangentLine.a + tangentLine.h), yTOv(tangentLine.f.value(tangentLine.a + tangentLine.h)));
		  
		 
		 int hWidth = fmSmall.stringWidth("h");
		 int hX = xTOh(tangentLine.a + tangentLine.h/2.) - hWidth / 2;
		 // Screen y grows downward, so for h > 0 the label sits below the run segment, and above
		 // it otherwise.
		 int hY = yTOv(tangentLine.f.value(tangentLine.a))
		 				+ (tangentLine.h > 0 ? 3 * fmSmall.getHeight() / 4 : - fmSmall.getHeight() / 4);
				
		 // Skips the label when the run segment is too short to hold it.
		 if(Math.abs(tangentLine.h) > 0.04) {
		 	g.setFont(new Font("SansSerif", Font.BOLD, 10));
			g.drawString("h", hX, hY);
		 }
		 
		 
		 // dotted tangent line y = 2x - 1 at P
		 g.setColor(new Color(100, 100, 255));
		 // Draws one pixel every 3 screen columns, turning each column back to x, giving the
		 // dotted line y = 2x - 1, which touches x^2 at (1, 1) with slope 2.
		 for(int ha = xTOh(xMin()); ha < xTOh(xMax()); ha += 3)
	 	    g.drawLine(ha, yTOv(2 * hTOx(ha) - 1),
		         ha, yTOv(2 * hTOx(ha) - 1));
		 g.setColor(new Color(100, 0 ,0));
		 
		 g.setFont(new Font("SansSerif", Font.BOLD, 12));
		 int yWidth = fmLarge.stringWidth("y = x");
		 int yHeight = fmLarge.getHeight();
		 int yx = 270, yy = 20;
		 // The superscript 2 goes right after "y = x", raised by half a line height.
		 int power2x = yx + yWidth, power2y = yy - yHeight / 2;
		 g.setFont(new Font("SansSerif", Font.BOLD, 12));
		 g.drawString("y = x", yx, yy);
		 g.setFont(new Font("SansSerif", Font.BOLD, 10));
		 g.drawString("2", power2x, power2y);
		 
		 // draw point P labeled 
		 dot(tangentLine.a, tangentLine.f.value(tangentLine.a), 4);
		 g.setFont(new Font("SansSerif", Font.BOLD, 12));
		 // The P label is skipped for h in [-0.05, 0], where it would crowd Q; it goes left and
		 // above P for h > 0, and right and below for h < 0.
		 if(tangentLine.h > 0 || tangentLine.h < -0.05) {
		 	int PWidth = fmLarge.stringWidth("P(1, 1)");
		 	g.drawString("P(1, 1)", tangentLine.h > 0 ?
		 			xTOh(tangentLine.a) - PWidth - fmLarge.charWidth('m') / 2 :
		 			xTOh(tangentLine.a) + fmLarge.charWidth('m') / 2,
		 			yTOv(tangentLine.f.value(tangentLine.a)) +
		 			      (tangentLine.h > 0 ? - fmLarge.getHeight() / 2 : fmLarge.getHeight()));
		 		}
		 dot(tangentLine.a, tangentLine.f.value(tangentLine.a), 4);
		
		 				
		 // draw point Q labeled 
		 g.setColor(Color.red);
		 g.drawString("Q", xTOh(tangentLine.a + tangentLine.h) + fmLarge.charWidth('m') / 2,
		 		yTOv(tangentLine.f.value(tangentLine.a + tangentLine.h)) + fmLarge.getHeight());
		 dot(tangentLine.a + tangentLine.h, tangentLine.f.value(tangentLine.a + tangentLine.h), 4);
		
		 
		 // slope of the secant PQ, or the derivative at P when h is 0
		 double m = tangentLine.h == 0 ? tangentLine.fPrime.value(tangentLine.a) :
		 			(tangentLine.f.value(tangentLine.a + tangentLine.h)
		 				- tangentLine.f.value(tangentLine.a)) / tangentLine.h;
		 // The extended secant is drawn only outside the segment from x1 to x2, from each window
		 // edge to the nearer end, so the green segment between P and Q stays its own color.
		 double x1 = Math.min(tangentLine.a, tangentLine.a + tangentLine.h);
		 double x2 = Math.max(tangentLine.a, tangentLine.a + tangentLine.h);
		 
		// draw line through P, Q
         g.drawLine(xTOh(xMin()),
		 	yTOv(tangentLine.f.value(tangentLine.a + tangentLine.h) +
		 		m * (xMin() - (tangentLine.a + tangentLine.h))), 
		 	xTOh(x1), yTOv(tangentLine.f.value(x1)));
         g.drawLine(xTOh(x2), yTOv(tangentLine.f.value(x2)),
		 	xTOh(xMax()), yTOv(tangentLine.f.value(tangentLine.a + tangentLine.h) +
		 		m * (xMax() - (tangentLine.a + tangentLine.h))));
		g.setColor(Color.green);
	   	g.drawLine(xTOh(tangentLine.a), yTOv(tangentLine.f.value(tangentLine.a)),
		 		xTOh(tangentLine.a + tangentLine.h), yTOv(tangentLine.f.value(tangentLine.a + tangentLine.h)));
		
		// labels and values for h, Q and m
		g.setColor(Color.red);
		g.setFont(new Font("SansSerif", Font.BOLD, 12));
		int hLabelWidth =  fmLarge.stringWidth("h");
		int QLabelWidth =  fmLarge.stringWidth("Q");
		int mLabelWidth =  fmLarge.stringWidth("m");
		int labelX =  70;
		// The values line up in one column just past the widest of the three labels.
		int valueX = labelX + Math.max(hLabelWidth,
				Math.max(QLabelWidth, mLabelWidth)) + 2 * fmLarge.charWidth('m') / 3; 
		int hValueY =  fmLarge.getHeight(), QY = hValueY + fmLarge.getHeight(), mY = QY + fmLarge.getHeight();
		g.drawString("h", labelX, hValueY);
		g.drawString("= " + MyMath.round(tangentLine.h, 3), valueX, hValueY);
		g.drawString("Q", labelX, QY);
		g.drawString("=   (" + MyMath.round(tangentLine.a + tangentLine.h, 3) +
				" , " + MyMath.round(tangentLine.f.value(tangentLine.a + tangentLine.h), 3) + " )", valueX, QY);
		g.drawString("m", labelX, mY);
		g.drawString("= " + MyMath.round(m, 3), valueX, mY);
	   } 
   }
   // end of DrawCanvas	


/**class Title extends GraphCanvas--------------------------------*/
   public static class Title extends GraphCanvas {

      /**
       * Back-reference to the applet.
       */
      private final TangentLine tangentLine;

      public Title(TangentLine tangentLine, int width, int height) {
         super(width, height);
         this.tangentLine = tangentLine;
         setBackground(new Color(255, 200, 200));
      }

      public void paint(Graphics g) {
         setGraphics(g);
   
		 String title = "Compare secant PQ and tangent line at P";
         g.setFont(new Font("SansSerif", Font.BOLD, 12));
         FontMetrics fm = g.getFontMetrics();
         int w = fm.stringWidth(title);
         // 169 is half the 338-pixel width, so the heading is centered.
         int x = 169 - w / 2; 
         g.setColor(new Color(0, 0, 100));
   		 g.drawString(title, x, 23);
   		
      }

   }

   
}
// end of TangentLine
