/*
 * Drives technician registration and profile editing through their screens under Robolectric, then
 * checks what they wrote to Backend.db. The titleForm and resumeForm helpers fill an add form that
 * the previous click has just started, which they pick up with follow. Each helper must therefore
 * run right after the click that opens its form, and answer is then given the opener and the
 * finished form. The extras helper reads back the expertExtras rows as one sorted list, so each
 * test can compare every title, skill, award and resume in a single assertion.
 */
package com.torvivo.worker.expert;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.torvivo.worker.R;
import com.torvivo.worker.expert.info.AddJobAwardAndTitileActivity;
import com.torvivo.worker.expert.info.AddSkillActivity;
import com.torvivo.worker.expert.info.AddWorkResumeActivity;
import com.torvivo.worker.expert.info.PersonalInfoActivity;
import com.torvivo.worker.expert.info.ProfessionalResumeActivity;
import com.torvivo.worker.expert.info.RegisterSucceedActivity;
import com.torvivo.worker.expert.info.SpecialInfoActivity;
import com.torvivo.worker.expert.info.WorkResumeActivity;
import com.torvivo.worker.expert.info.WorkTitleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;

public class RegisterTest extends ExpertTest {

    /** The technician's extra-info records as "types:name", sorted. */
    private static List<String> extras(int technician) {
        // The types value selects the field holding the name: 1 titleName, 2 skillName, 3
        // prizeName, 4 companyName. For example, a row with types 4 and companyName 城北汽修中心 becomes
        // "4:城北汽修中心". Sorting removes any dependence on insertion order.
        return Backend.db.all("expertExtras").stream().filter(x -> x.get("technicianId").getAsInt() == technician)
                .map(x -> x.get("types").getAsString() + ":" + x.get(new String[]{"", "titleName", "skillName", "prizeName", "companyName"}[x.get("types").getAsInt()]).getAsString())
                .sorted().collect(Collectors.toList());
    }

    /** Fills the title or award form just opened: name, date, picture; then saves. */
    private static AddJobAwardAndTitileActivity titleForm(String name) throws IOException {
        // Takes the activity that the caller's last click started, so the caller must click the
        // row or button that opens the form first.
        AddJobAwardAndTitileActivity form = follow(AddJobAwardAndTitileActivity.class);
        set(form, R.id.value1Ed, name);
        // The date is required: the last test shows that saving without it raises the 请选择时间 toast.
        click(form, R.id.value2Tv);
        pickDate();
        image(form, R.id.cardFl);
        // The picture is handled asynchronously, so the test waits for the cardV placeholder to
        // disappear before it saves.
        until(() -> form.findViewById(R.id.cardV).getVisibility() == View.GONE);
        // The form is returned so callers can pass it to answer, or wait on its isFinishing.
        click(form, R.id.rightBtn);
        return form;
    }

    /** Fills the resume form just opened and saves it. */
    private static AddWorkResumeActivity resumeForm(String company) {
        AddWorkResumeActivity form = follow(AddWorkResumeActivity.class);
        set(form, R.id.companyNameEd, company);
        set(form, R.id.workNameEd, "技术主管");
        set(form, R.id.descriptionEd, "负责疑难故障诊断");
        // Start and end time each open their own date picker, and pickDate confirms each one in
        // turn.
        click(form, R.id.startTimeTv);
        pickDate();
        click(form, R.id.endTimeTv);
        pickDate();
        click(form, R.id.rightBtn);
        return form;
    }

    @Test
    public void registrationGoesFromPersonalDataThroughTitlesAwardsSkillsAndResumesToSuccess() throws IOException {
        // Technician 2 is the one whose expert record and extras the assertions below read.
        expert("13800000002", "2");
        PersonalInfoActivity p = open(PersonalInfoActivity.class);
        // The avatar comes first. The third test shows that registering without it stops at the
        // 请上传头像 toast.
        image(p, R.id.logoRl);
        until(() -> p.findViewById(R.id.logoHintTv).getVisibility() == View.GONE);
        set(p, R.id.nameEd, "李师傅");
        set(p, R.id.workYearsEd, "8");
        set(p, R.id.idEd, "33010619900101002X");
        click(p, R.id.sexRl);
        // The sex choice is a dialog, and the option tapped is the view with id smallCarTv in it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.smallCarTv));
        click(p, R.id.cityRl);
        // Picks the city twice. The second pick goes one level deeper, to street level, and
        // replaces the first. The record below holds only the four ids of that second pick.
        pickCity(1, 0, 0);
        assertEquals("江苏省 南京市 玄武区", text(p, R.id.cityTv));
        click(p, R.id.cityRl);
        pickCity(0, 0, 0, 1);
        assertEquals("浙江省 杭州市 西湖区 古荡街道", text(p, R.id.cityTv));
        click(p, R.id.bornRl);
        pickDate();
        click(p, R.id.iv_register);
        // Registering opens SpecialInfoActivity and passes the new expert id as "pid".
        Intent next = started(SpecialInfoActivity.class);
        JsonObject expert = rec("experts", "technicianId", 2);
        assertEquals(expert.get("id").getAsString(), next.getStringExtra("pid"));
        assertEquals("1,11,111,1112", expert.get("city").getAsString());

        SpecialInfoActivity s = open(SpecialInfoActivity.class, next);
        click(s, R.id.workInfoRl);
        // Work titles and awards share AddJobAwardAndTitileActivity; only the row that opens it
        // differs.
        answer(s, titleForm("技师"));
        click(s, R.id.awardRl);
        answer(s, titleForm("技能大赛二等奖"));
        click(s, R.id.skillRl);
        AddSkillActivity skill = follow(AddSkillActivity.class);
        set(skill, R.id.titleTv, "底盘");
        set(skill, R.id.skillDescriptionEd, "悬挂调校");
        click(skill, R.id.rightBtn);
        answer(s, skill);
        RecyclerView skills = s.findViewById(R.id.listview3);
        // Tapping an existing skill row reopens the form with its values filled in. Saving it must
        // replace that row, not add one, which the wait below checks with a row count of 1.
        click(row(skills, 0));
        AddSkillActivity edit = follow(AddSkillActivity.class);
        assertEquals("底盘", text(edit, R.id.titleTv));
        set(edit, R.id.titleTv, "底盘诊断");
        click(edit, R.id.rightBtn);
        answer(s, edit);
        until(() -> count(skills) == 1 && text(row(skills, 0), R.id.titleTv).equals("底盘诊断"));
        assertEquals("技师", text(row(s.findViewById(R.id.listview1), 0), R.id.titleTv));
        // Moves on to the resume step, where only the resume list is filled.
        click(s, R.id.iv_register);

        ProfessionalResumeActivity resume = follow(ProfessionalResumeActivity.class);
        click(resume, R.id.addResumeRl);
        answer(resume, resumeForm("城北钣喷中心"));
        RecyclerView list = resume.findViewById(R.id.listview);
        // Reopens the first resume and overwrites its company, so the list must still hold a
        // single row, now with the new name.
        click(row(list, 0));
        answer(resume, resumeForm("城北汽修中心"));
        until(() -> count(list) == 1 && text(row(list, 0), R.id.titleTv).equals("城北汽修中心"));
        click(resume, R.id.iv_register);
        started(RegisterSucceedActivity.class);
        // One row for each kind, holding only the edited names: the skill 底盘 and the resume 城北钣喷中心
        // were replaced, not added to.
        assertEquals("[1:技师, 2:底盘诊断, 3:技能大赛二等奖, 4:城北汽修中心]", extras(2).toString());
        // Finishing the last step sets the expert record's status to 1.
        assertEquals("1", expert.get("status").getAsString());
    }

    @Test
    public void workTitlesAndResumesListAndAreAddedAndEditedOnTheStandIn() throws IOException {
        // Technician 1 starts with one title and one resume, which the two waits for a single row
        // confirm.
        expert("13800000001", "1");
        ActivityController<WorkTitleActivity> tc = Robolectric.buildActivity(WorkTitleActivity.class).setup();
        RecyclerView titles = tc.get().findViewById(R.id.listview);
        until(() -> count(titles) == 1);
        assertEquals("高级技师", text(row(titles, 0), R.id.titleTv));
        click(tc.get(), R.id.rightBtn);
        // Saving makes the add form finish, which is what the wait depends on.
        until(titleForm("技术能手")::isFinishing);
        click(row(titles, 0));
        AddJobAwardAndTitileActivity edit = follow(AddJobAwardAndTitileActivity.class);
        set(edit, R.id.value1Ed, "特级技师");
        click(edit, R.id.rightBtn);
        until(edit::isFinishing);
        // The lists reload only when the activity comes back, so pause and resume bring in the
        // added and edited rows.
        tc.pause().resume();
        // Two rows now, with the edited title in first place.
        until(() -> count(titles) == 2 && text(row(titles, 0), R.id.titleTv).equals("特级技师"));

        ActivityController<WorkResumeActivity> rc = Robolectric.buildActivity(WorkResumeActivity.class).setup();
        RecyclerView resumes = rc.get().findViewById(R.id.listview);
        until(() -> count(resumes) == 1);
        click(rc.get(), R.id.rightBtn);
        until(resumeForm("城北钣喷中心")::isFinishing);
        click(row(resumes, 0));
        // The first resume row reopens the form, and resumeForm overwrites its company with
        // 西湖汽修总店.
        until(resumeForm("西湖汽修总店")::isFinishing);
        rc.pause().resume();
        // In resume rows titleTv shows the job name, which resumeForm always sets to 技术主管.
        until(() -> count(resumes) == 2 && text(row(resumes, 0), R.id.titleTv).equals("技术主管"));
        // Besides the four names this test added or edited, technician 1 keeps the skill and award
        // that were already there.
        assertEquals("[1:技术能手, 1:特级技师, 2:发动机诊断, 3:市技能大赛一等奖, 4:城北钣喷中心, 4:西湖汽修总店]", extras(1).toString());
    }

    @Test
    public void registrationFormsCheckTheirFieldsAndOnlyARegisteredTechnicianGoesOn() {
        expert("13800000002", "2");
        // Each form is submitted empty and must stop at its first missing field with a toast.
        click(open(PersonalInfoActivity.class), R.id.iv_register);
        toast("请上传头像");
        AddJobAwardAndTitileActivity title = open(AddJobAwardAndTitileActivity.class,
                intent(AddJobAwardAndTitileActivity.class).putExtra("type", "workTitle"));
        click(title, R.id.rightBtn);
        toast("请选择时间");
        click(open(AddWorkResumeActivity.class), R.id.rightBtn);
        toast("请输入公司名称");
        // Technician 2 has not completed registration, so this step is refused even though a pid
        // is given.
        click(open(SpecialInfoActivity.class, intent(SpecialInfoActivity.class).putExtra("pid", "1")), R.id.iv_register);
        toast("您还不是专家，请先注册");
    }
}
