package app.reward3

import app.layout.GuideComponent

/* The wallet guide's two hints: below the four highlighted amounts, and above them. */
class FirstGuideComponent : GuideComponent(FourItemLayoutSpec())
class SecondGuideComponent : GuideComponent(TwoItemLayoutSpec())
